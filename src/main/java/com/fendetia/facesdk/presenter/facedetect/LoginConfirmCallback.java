/*
 * Two-choice dialog callback owned by LoginFailHandler: OK logs event 303, shows an empty loading
 * view and retries login for the handler's phone; cancel only logs event 304.
 */
package com.fendetia.facesdk.presenter.facedetect;

class LoginConfirmCallback implements BaseFaceDetectInteractor.CallBack {
    final LoginFailHandler parent;

    LoginConfirmCallback(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        this.parent.manager.mEAnalytics.addEvent("303");
        this.parent.manager.view.showLoading("");
        this.parent.manager.login(this.parent.phone);
    }

    @Override
    public void onCancel() {
        this.parent.manager.mEAnalytics.addEvent("304");
    }
}
