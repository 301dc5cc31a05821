package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * Handles the dialog for error 1006: OK fetches a new app token and then signs up, while cancel
 * does nothing.
 */
class TokenSignUpCallBack implements BaseFaceDetectInteractor.CallBack {
    final RequestTokenFailCallback local;

    TokenSignUpCallBack(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(this.local.manager.activity, new AppTokenSignUpSuccessCallback(this), new AppTokenSignUpFailCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
