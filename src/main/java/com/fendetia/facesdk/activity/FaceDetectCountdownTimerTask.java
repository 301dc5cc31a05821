/*
 * Timer callback that moves each countdown tick onto the UI thread through
 * FaceDetectCountdownTask.
 */
package com.fendetia.facesdk.activity;

import java.util.TimerTask;

class FaceDetectCountdownTimerTask extends TimerTask {
	final Aty_FaceDetect detect;
	FaceDetectCountdownTimerTask(Aty_FaceDetect d){detect=d;}
	@Override
	public void run() {
		detect.runOnUiThread(new FaceDetectCountdownTask(this));
	}

}
