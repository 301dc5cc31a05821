/*
 * On run, hides the face-detect activity's camera shade view and begins another detection round by
 * calling faceDetection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectResumeRunnable implements Runnable {

    final Aty_FaceDetect faceDetectActivity;

    FaceDetectResumeRunnable(Aty_FaceDetect fdt) {
        faceDetectActivity = fdt;
    }

    @Override
    public void run() {
        faceDetectActivity.mViewContain.setVisibility(View.GONE);
        faceDetectActivity.faceDetection();
    }

}
