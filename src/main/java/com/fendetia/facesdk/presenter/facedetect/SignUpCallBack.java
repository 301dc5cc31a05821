package com.fendetia.facesdk.presenter.facedetect;

class SignUpCallBack implements BaseFaceDetectInteractor.CallBack {
    final RequestTokenFailCallback local;

    SignUpCallBack(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void onOK() {
        // This mirrors LoginConfirmCallback, but OK runs signUp with the phone and auth code
        // instead of login.
        this.local.manager.mEAnalytics.addEvent("303");
        this.local.manager.signUp(this.local.phone, this.local.authCode);
    }

    @Override
    public void onCancel() {
        this.local.manager.mEAnalytics.addEvent("304");
    }
}
