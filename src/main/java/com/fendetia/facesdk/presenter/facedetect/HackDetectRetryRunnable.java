/*
 * Runs half a second after the message for signup error 1023 is shown. If the activity is still
 * open, it hides the contained view and starts face detection again for a new scan.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class HackDetectRetryRunnable implements Runnable {
    final SignupFailHandler signupFailHandler;

    HackDetectRetryRunnable(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void run() {
        if (!signupFailHandler.accountManager.activity.isFinishing()) {
            signupFailHandler.accountManager.view.getViewContain().setVisibility(View.GONE);
            signupFailHandler.accountManager.view.viewFaceDetection();
        }
    }
}
