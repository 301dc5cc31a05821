/*
 * Posted 800 ms after a passed verification so the success message stays visible, then sets result
 * code 125.
 */
package com.fendetia.facesdk.presenter.facedetect;

class VerifySuccessResultRunnable implements Runnable {
    final VerifySuccessCallback verifySuccessCallback;

    VerifySuccessResultRunnable(VerifySuccessCallback verifySuccessCallback) {
        this.verifySuccessCallback = verifySuccessCallback;
    }

    @Override
    public void run() {
        verifySuccessCallback.interactor.view.setResultCode(125);
    }
}
