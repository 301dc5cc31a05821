/*
 * Opens the rebind guide for the manager's rebindPhone, read when the task runs, 500 ms after it
 * is posted.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ShowGuideRebindTask implements Runnable {

    final LoginFailHandler handler;

    ShowGuideRebindTask(LoginFailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.manager.view.showGuideRebind(handler.manager.rebindPhone);
    }
}
