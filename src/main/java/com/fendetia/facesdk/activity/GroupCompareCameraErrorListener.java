/*
 * Camera-error callback for group comparison. Its body is empty, so a camera error triggers
 * nothing here.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.FaceRegistView;

class GroupCompareCameraErrorListener implements FaceRegistView.ICameraError {
	final Aty_BaseGroupCompare compare;
	GroupCompareCameraErrorListener(Aty_BaseGroupCompare c){compare=c;}
	@Override
	public void cameraError() {

	}
}
