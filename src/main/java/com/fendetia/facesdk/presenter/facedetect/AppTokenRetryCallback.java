/*
 * Retry choice offered after a signup fails with error 1006. Confirming requests a new app token,
 * and its success and failure callbacks either repeat the signup or offer this dialog again.
 * Cancelling does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenRetryCallback implements BaseFaceDetectInteractor.CallBack {
    final SignupFailHandler signupFailHandler;

    AppTokenRetryCallback(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(signupFailHandler.accountManager.activity,
                new AppTokenOneKeySignupSuccessCallback(this),
                new AppTokenOneKeySignupFailCallback(this));
    }
}
