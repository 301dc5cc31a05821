/*
 * Run on the face-detect activity, it makes the camera shade gone and then calls faceDetection to
 * start a detection round.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectStartRunnable implements Runnable {

    final Aty_FaceDetect faceDetectActivity;

    FaceDetectStartRunnable(Aty_FaceDetect fdt) {
        faceDetectActivity = fdt;
    }

    @Override
    public void run() {
        faceDetectActivity.mViewContain.setVisibility(View.GONE);
        faceDetectActivity.faceDetection();
    }

}
