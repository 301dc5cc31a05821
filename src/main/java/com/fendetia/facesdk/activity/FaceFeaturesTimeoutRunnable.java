/*
 * Detection timeout for the face-features screen: if detection is still running and the activity
 * is not finishing, it stops the camera preview and shows the failure view.
 */
package com.fendetia.facesdk.activity;

class FaceFeaturesTimeoutRunnable implements Runnable {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceFeaturesTimeoutRunnable(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void run() {
		/* 如果是在人脸检测并且在本activity当中就进行以下的操作 */
        if (faceFeaturesActivity.mIsFaceDete && !faceFeaturesActivity.isFinishing()) {
			/* 停止相机的预览 */
            faceFeaturesActivity.stopCameraPreView();
			/* 返回到人脸检测的失败界面 */
            faceFeaturesActivity.getFaceDataFail();
        }
    }

}
