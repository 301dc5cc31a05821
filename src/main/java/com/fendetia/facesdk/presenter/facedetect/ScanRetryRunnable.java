/*
 * Posted half a second after a rescan message in the signup flow. If the activity is still open,
 * it hides the contained view and starts face detection again.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ScanRetryRunnable implements Runnable {
    final SignupFailHandler signupFailHandler;

    ScanRetryRunnable(SignupFailHandler signupFailHandler) {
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
