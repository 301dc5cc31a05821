/*
 * Handles a detected face. It records an analytics event when mAddData is set, leaves night mode,
 * cancels timers and hides the info view, then hands off to mFaceCallback.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

class FaceDetectCallback implements FaceRegistView.IFaceCallback {
	final BaseFaceDetectActivity activity;

	FaceDetectCallback(BaseFaceDetectActivity a){activity = a;}

	@Override
	public void faceCallback() {
		if (activity.mAddData) {
			activity.mEAnalytics.addEvent("102");
		}
		activity.mCanStartNightMode = false;
		if (activity.isNightMode) {
			activity.offNightMode(false);
		}

		activity.cancelTimers();

		activity.mInfoSurfaceView.setVisibility(View.INVISIBLE);
		// mIsFaceDete is the same flag that StartDetectionTask sets to true when detection begins.
		activity.mIsFaceDete = false;

		activity.mFaceCallback();
		// mFile is set only after mFaceCallback returns, so code inside that hook still sees the
		// earlier mFile.
		activity.mFile = new File(SDKConfig.TEMP_PATH + "/" + "face.bin");
	}

}
