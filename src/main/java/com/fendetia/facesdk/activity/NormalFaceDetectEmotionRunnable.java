/*
 * Delayed task for the normal face-detect screen that calls getCommonEmotion only when action is 5
 * and the activity is not finishing; any other action does nothing.
 */
package com.fendetia.facesdk.activity;

class NormalFaceDetectEmotionRunnable implements Runnable {

    final Aty_NormalFaceDetect normalFaceDetectActivity;

    NormalFaceDetectEmotionRunnable(Aty_NormalFaceDetect nfdt) {
        normalFaceDetectActivity = nfdt;
    }

    @Override
    public void run() {
        if (!normalFaceDetectActivity.isFinishing()) {
            switch (normalFaceDetectActivity.action) {
                case 5:
                    normalFaceDetectActivity.getCommonEmotion();
                    break;
                default:
                    break;
            }
        }
    }

}
