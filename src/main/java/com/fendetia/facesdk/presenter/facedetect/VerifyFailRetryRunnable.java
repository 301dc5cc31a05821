/*
 * Runs 800 ms after a failed verification and either gives up with result code 124 or restarts
 * face detection. Example: with a verify count of 2, the first two failed attempts restart
 * detection and the third gives up.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class VerifyFailRetryRunnable implements Runnable {
    final VerifySuccessCallback verifySuccessCallback;

    VerifyFailRetryRunnable(VerifySuccessCallback verifySuccessCallback) {
        this.verifySuccessCallback = verifySuccessCallback;
    }

    @Override
    public void run() {
        // Give up once the allowed number of verification attempts is exceeded
        if (verifySuccessCallback.interactor.verifyAttempts > verifySuccessCallback.interactor.view.getmVerifyCount()) {
            verifySuccessCallback.interactor.view.setResultCode(124);
        } else {
            verifySuccessCallback.interactor.view.getViewContain().setVisibility(View.GONE);
            verifySuccessCallback.interactor.view.viewFaceDetection();
        }
    }
}
