/*
 * Hides the intro container and starts face detection, then caches the key isfirststep with the
 * value no.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;

class FaceDetectFirstStepTask implements Runnable {
	final Aty_FaceDetect detect;
	FaceDetectFirstStepTask(Aty_FaceDetect d){detect=d;}
	@Override
	public void run() {
		detect.mViewContain.setVisibility(View.GONE);// 隐藏
		detect.faceDetection();
		Cache.saveCached(detect.mContext, "isfirststep", "no");
	}
}
