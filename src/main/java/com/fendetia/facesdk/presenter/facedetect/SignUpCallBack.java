package com.fendetia.facesdk.presenter.facedetect;

class SignUpCallBack implements BaseFaceDetectInteractor.CallBack {
    final RequestTokenFailCallback parent;

    SignUpCallBack(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        // This mirrors LoginConfirmCallback, but OK runs signUp with the phone and auth code
        // instead of login.
        this.parent.manager.mEAnalytics.addEvent("303");
        this.parent.manager.signUp(this.parent.phone, this.parent.authCode);
    }

    @Override
    public void onCancel() {
        this.parent.manager.mEAnalytics.addEvent("304");
    }
}
