package com.fendetia.facesdk.presenter.facedetect;

/**
 * Confirm-dialog callback: OK logs event 303, shows loading and retries login with the saved
 * phone, while cancel only logs 304.
 */
class LoginConfirmCallback implements BaseFaceDetectInteractor.CallBack {
    final LoginFailHandler local;

    LoginConfirmCallback(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void onOK() {
        this.local.manager.mEAnalytics.addEvent("303");
        this.local.manager.view.showLoading("");
        this.local.manager.login(this.local.phone);
    }

    @Override
    public void onCancel() {
        this.local.manager.mEAnalytics.addEvent("304");
    }
}
