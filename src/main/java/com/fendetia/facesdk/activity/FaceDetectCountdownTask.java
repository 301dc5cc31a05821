/*
 * Runs one countdown tick on the UI thread. With countdown at 2, the ticks show 2, then 1, and at
 * 0 the task calls timeLessThan0 and cancels codeTimerTask.
 */
package com.fendetia.facesdk.activity;

class FaceDetectCountdownTask implements Runnable {
	final FaceDetectCountdownTimerTask timerTask;
	FaceDetectCountdownTask(FaceDetectCountdownTimerTask t){timerTask = t;}
	@Override
	public void run() {

		if (timerTask.detect.countdown <= 0) {
			timerTask.detect.registView.timeLessThan0();
			timerTask.detect.codeTimerTask.cancel();
		} else {
			timerTask.detect.registView.timeMoreThan0(timerTask.detect.countdown);
		}
		// The decrement runs on every tick, including the one that cancels, so countdown ends at
		// -1.
		timerTask.detect.countdown--;

	}
}
