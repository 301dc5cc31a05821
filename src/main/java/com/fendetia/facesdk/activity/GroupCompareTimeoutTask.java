/*
 * If detection is still active and the activity is not finishing, stops the camera preview and
 * reports failure 129.
 */
package com.fendetia.facesdk.activity;

class GroupCompareTimeoutTask implements Runnable {
	final Aty_BaseGroupCompare compare;
	GroupCompareTimeoutTask(Aty_BaseGroupCompare c){compare=c;}

	@Override
	public void run() {
		if (compare.mIsFaceDete && !compare.isFinishing()){
			compare.stopCameraPreView();
			compare.doFacesCallBackFail(129);
		}
	}

}
