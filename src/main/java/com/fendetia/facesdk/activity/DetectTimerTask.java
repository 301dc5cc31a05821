/*
 * Timer callback that hands ShowAnimationTask to the UI thread, because Timer runs its tasks on a
 * background thread.
 */
package com.fendetia.facesdk.activity;

import java.util.TimerTask;

class DetectTimerTask extends TimerTask {
	final BaseFaceDetectActivity activity;
	DetectTimerTask(BaseFaceDetectActivity a){activity = a;}

	@Override
	public void run() {
		activity.runOnUiThread(new ShowAnimationTask(this));
	}

}
