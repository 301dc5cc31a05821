/*
 * Begins face detection by setting mIsFaceDete, then either resumes the running capture thread or
 * starts it. It does nothing once the activity is finishing.
 */
package com.fendetia.facesdk.activity;

class StartDetectionTask implements Runnable {
	final BaseFaceDetectActivity activity;
	StartDetectionTask(BaseFaceDetectActivity a){activity = a;}

	@Override
	public void run() {
		if (!activity.isFinishing()){
			activity.mIsFaceDete = true;
			if (activity.mFaceRegistView.sThread != null) {
				if (activity.mFaceRegistView.sThread.isAlive()) {
					activity.mFaceRegistView.sIsStart = true;
					activity.mFaceRegistView.sSavePic = true;
					activity.mFaceRegistView.sCount = 0;
				} else {
					// Starting the thread here resets no flags and no sCount, unlike the resume
					// branch above.
					activity.mFaceRegistView.sThread.start();
				}
			}

		}
	}

}
