/*
 * Dialog callback from RequestTokenFailCallback's 1006 branch: OK requests a new app token, then
 * retries sign-up on success or reopens this dialog on failure; cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class TokenSignUpCallBack implements BaseFaceDetectInteractor.CallBack {
    final RequestTokenFailCallback parent;

    TokenSignUpCallBack(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(this.parent.manager.activity, new AppTokenSignUpSuccessCallback(this), new AppTokenSignUpFailCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
