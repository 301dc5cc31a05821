/*
 * Dialog callback for LoginFailHandler: OK shows loading and requests a fresh app token, whose
 * success retries login and whose failure reopens this same dialog; cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class RequestTokenCallBack implements BaseFaceDetectInteractor.CallBack {
    final LoginFailHandler parent;

    RequestTokenCallBack(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        this.parent.manager.view.showLoading("");
        SuperID.requestApptoken(this.parent.manager.activity, new AppTokenSuccessCallback(this), new AppTokenFailCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
