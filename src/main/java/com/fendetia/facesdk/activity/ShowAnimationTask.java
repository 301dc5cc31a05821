/*
 * Runs on the UI thread, posted by DetectTimerTask, unless the activity is finishing. It logs an
 * event when mAddData is set, turns off the FaceRegistView capture flags, then fades in the
 * no-face tips and the scan background.
 */
package com.fendetia.facesdk.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

class ShowAnimationTask implements Runnable {
	final DetectTimerTask task;
	ShowAnimationTask(DetectTimerTask t){task = t;}
	@SuppressLint("ShowToast")
	@Override
	public void run() {
		if (!task.activity.isFinishing()) {
			if (task.activity.mAddData) {
				task.activity.mEAnalytics.addEvent("103");
			}

			// These are the same flags that StartDetectionTask sets back to true to resume a live
			// capture thread.
			task.activity.mFaceRegistView.sIsStart = false;
			task.activity.mFaceRegistView.sSavePic = false;

			task.activity.noFaceTipsView.setVisibility(View.VISIBLE);
			task.activity.noFaceTipsView.setAnimation(SAnimation.alphaShow());

			task.activity.scanBackgroundView.setVisibility(View.VISIBLE);
			task.activity.scanBackgroundView.setAnimation(SAnimation.animAlpha(task.activity.scanBackgroundView, task.activity.mFaceRegistView, task.activity.noFaceTipsView));
		}
	}

}
