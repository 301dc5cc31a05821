/*
 * When run, hides the camera shade on the face-detect activity and starts a new detection round
 * through faceDetection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectRescanRunnable implements Runnable {

    final Aty_FaceDetect faceDetectActivity;

    FaceDetectRescanRunnable(Aty_FaceDetect fdt) {
        faceDetectActivity = fdt;
    }

    @Override
    public void run() {
        faceDetectActivity.mViewContain.setVisibility(View.GONE);
        faceDetectActivity.faceDetection();
    }

}
