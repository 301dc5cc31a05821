/*
 * Retry choice for verification error 1006. Confirming shows loading and requests a new app token,
 * whose callbacks verify again or show this dialog again; cancelling does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class VerifyRetryCallback implements BaseFaceDetectInteractor.CallBack {
    final VerifyFailCallback verifyFailCallback;

    VerifyRetryCallback(VerifyFailCallback verifyFailCallback) {
        this.verifyFailCallback = verifyFailCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        verifyFailCallback.interactor.view.showLoading("");
        SuperID.requestApptoken(verifyFailCallback.interactor.activity,
                new AppTokenVerifySuccessCallback(this),
                new AppTokenVerifyFailCallback(this));
    }
}
