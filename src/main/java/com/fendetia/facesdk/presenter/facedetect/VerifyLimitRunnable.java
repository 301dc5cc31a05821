package com.fendetia.facesdk.presenter.facedetect;

class VerifyLimitRunnable implements Runnable {
    final VerifySuccessCallback verifySuccessCallback;

    VerifyLimitRunnable(VerifySuccessCallback verifySuccessCallback) {
        this.verifySuccessCallback = verifySuccessCallback;
    }

    @Override
    public void run() {
        verifySuccessCallback.interactor.view.setResultCode(125);
    }
}
