/*
 * Delayed task that asks the normal face-detect screen's presenter for the common emotion, skipped
 * if the activity is already finishing.
 */
package com.fendetia.facesdk.activity;

class NormalFaceDetectDelayRunnable implements Runnable {

    final Aty_NormalFaceDetect normalFaceDetectActivity;

    NormalFaceDetectDelayRunnable(Aty_NormalFaceDetect nfdt) {
        normalFaceDetectActivity = nfdt;
    }

    @Override
    public void run() {
        if (!normalFaceDetectActivity.isFinishing()) {
            normalFaceDetectActivity.normalPresenter.getCommonEmotion();
        }
    }

}
