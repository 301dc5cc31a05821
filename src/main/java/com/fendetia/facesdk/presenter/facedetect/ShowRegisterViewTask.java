/*
 * Posted 800 ms after a 1008 error by RequestTokenFailCallback; it reopens the register view
 * unless the activity is finishing by then.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ShowRegisterViewTask implements Runnable {
    final RequestTokenFailCallback parent;

    ShowRegisterViewTask(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            this.parent.manager.view.showRegisterView();
        }
    }
}
