/*
 * Forwards a click to the activity's btnSave, passing along the clicked view.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class FaceDetectSaveClickListener implements View.OnClickListener {
	final Aty_FaceDetect detect;
	FaceDetectSaveClickListener(Aty_FaceDetect d){detect=d;}
	@Override
	public void onClick(View v) {
		detect.btnSave(v);
	}

}
