/*
 * Switches the screen to the unfreeze flow. It hides the main container, sets action to 4 and
 * passes it to the presenter, changes the bar title, then starts detection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;

class FaceDetectUnfreezeTask implements Runnable {
	final Aty_FaceDetect detect;
	FaceDetectUnfreezeTask (Aty_FaceDetect d) {detect=d;}
	@Override
	public void run() {
		detect.mViewContain.setVisibility(View.GONE);// 隐藏主ui容器
		detect.action = 4;
		detect.presenter.update(detect.action);
		detect.mTvBarTitle.setText(MResource.getIdByName(detect.mContext, "string", "superid_title_unfreeze"));
		detect.faceDetection();
	}
}
