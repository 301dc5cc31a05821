/*
 * Hides the main container and starts face detection again.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectResetTask implements Runnable {
	final Aty_FaceDetect detect;
	FaceDetectResetTask(Aty_FaceDetect d){detect=d;}
	@Override
	public void run() {
		detect.mViewContain.setVisibility(View.GONE);
		detect.faceDetection();
	}
}
