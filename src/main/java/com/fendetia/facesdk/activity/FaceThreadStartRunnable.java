/*
 * Starts or restarts the face view's worker thread. A live thread is reused by resetting its
 * start, save-picture and count flags, because calling start on a Thread that has already started
 * throws IllegalThreadStateException.
 */
package com.fendetia.facesdk.activity;

class FaceThreadStartRunnable implements Runnable {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceThreadStartRunnable(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void run() {
        if (faceFeaturesActivity.mFaceRegistView.sThread.isAlive()) {
            faceFeaturesActivity.mFaceRegistView.sIsStart = true;
            faceFeaturesActivity.mFaceRegistView.sSavePic = true;
            faceFeaturesActivity.mFaceRegistView.sCount = 0;
        } else {
            faceFeaturesActivity.mFaceRegistView.sThread.start();
        }
    }

}
