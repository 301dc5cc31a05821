/*
 * Shows the rebind guide for the manager's rebindPhone, set by RequestTokenFailCallback just
 * before posting this; it has no finishing-activity check.
 */
package com.fendetia.facesdk.presenter.facedetect;

class SignUpShowGuideRebindTask implements Runnable {
    final RequestTokenFailCallback parent;

    SignUpShowGuideRebindTask(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.manager.view.showGuideRebind(this.parent.manager.rebindPhone);
    }
}
