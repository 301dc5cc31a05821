/*
 * Runs 800 ms after a root double click: forces night mode on in both the activity flag and the
 * detection view, hides the camera shade and starts a detection round, so faceDetection enters
 * night mode instead of starting the no-face timer.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class NightModeDelayRunnable implements Runnable {

    final NightModeClickListener clickListener;

    NightModeDelayRunnable(NightModeClickListener nmcl) {
        clickListener = nmcl;
    }

    @Override
    public void run() {
        clickListener.activity.mIsOnNightMode = true;
        clickListener.activity.mFaceRegistView.setNightMode(true);
        clickListener.activity.mViewContain.setVisibility(View.GONE);
        clickListener.activity.faceDetection();
    }

}
