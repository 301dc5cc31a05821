/*
 * Retry choice for signup failures that have no dedicated branch. Confirming repeats the one-key
 * signup with the stored phone and name and shows loading; cancelling does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

class SignupRetryCallback implements BaseFaceDetectInteractor.CallBack {
    final SignupFailHandler signupFailHandler;

    SignupRetryCallback(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        signupFailHandler.accountManager.oneKeySignup(signupFailHandler.phone, signupFailHandler.name);
        signupFailHandler.accountManager.view.showLoading("");
    }
}
