/*
 * On a camera error from FaceRegistView, schedules CameraCheckTask on the activity's handler 500
 * ms later. Nothing is scheduled once the activity is finishing.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.FaceRegistView;

class CameraErrorHandler implements FaceRegistView.ICameraError {
	final BaseFaceDetectActivity activity;
	CameraErrorHandler(BaseFaceDetectActivity a){activity = a;}
	@Override
	public void cameraError() {
        if (!activity.isFinishing()) {
            activity.mHandler.postDelayed(new CameraCheckTask(this), 500);
        }

	}
}
