package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class RequestTokenCallBack implements BaseFaceDetectInteractor.CallBack {
    final LoginFailHandler local;

    RequestTokenCallBack(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void onOK() {
        // Loading is shown first because requestApptoken works asynchronously and login only runs
        // from its success callback.
        this.local.manager.view.showLoading("");
        SuperID.requestApptoken(this.local.manager.activity, new AppTokenSuccessCallback(this), new AppTokenFailCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
