/*
 * Posted 800 ms after RequestTokenFailCallback's 1005 need_change_user branch; on a live activity
 * it stores the phone as tempPhone, re-enables the login widgets and shows the error guide.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ShowGuideErrorDelayedTask implements Runnable {
    final RequestTokenFailCallback parent;

    ShowGuideErrorDelayedTask(RequestTokenFailCallback parent) {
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
