/*
 * Hides the main container and restarts face detection, using the same steps as
 * FaceDetectResetTask.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectRestartTask implements Runnable {
	final Aty_FaceDetect detect;
	FaceDetectRestartTask(Aty_FaceDetect d){detect=d;}
	@Override
	public void run() {
		detect.mViewContain.setVisibility(View.GONE);
		detect.faceDetection();
	}
}
