package com.fendetia.facesdk.activity;

/**
 * Runs 500 ms after a camera error. If the view still has no camera, it shows the permission
 * dialog unless the activity is finishing; otherwise it restarts face detection.
 */
class CameraCheckTask implements Runnable {
	final CameraErrorHandler listener;
	CameraCheckTask(CameraErrorHandler l){listener = l;}
	@Override
	public void run(){
		if (listener.activity.mFaceRegistView.isCameraNull()){
			if (!listener.activity.isFinishing()){
				listener.activity.permissionChecker.showDialog();
			}
		}else{
			listener.activity.faceDetection();
		}
	}

}
