/*
 * Counterpart of ShowGuideErrorDelayedTask for LoginFailHandler: on a live activity it sets
 * tempPhone to the handler's phone, re-enables the login widgets and shows the error guide.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ShowGuideErrorTask implements Runnable {
    final LoginFailHandler parent;

    ShowGuideErrorTask(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            this.parent.manager.tempPhone = this.parent.phone;
            this.parent.manager.view.getLoginView().wigetEnable();
            this.parent.manager.view.showGuideError(this.parent.phone);
        }
    }
}
