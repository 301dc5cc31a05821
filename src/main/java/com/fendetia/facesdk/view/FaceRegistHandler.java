package com.fendetia.facesdk.view;

import android.os.Handler;
import android.os.Message;

import com.fendetia.facesdk.common.SuperIDUtils;

/**
 * Runs the face callback on the handler's thread when FaceTrackThread sends message 1.
 */
class FaceRegistHandler extends Handler {
	
	final FaceRegistView faceRegistView;
	
	FaceRegistHandler(final FaceRegistView faceRegistView) {
		super();
		this.faceRegistView = faceRegistView;
	}
	
	/**
	 * Angle for saving the frame: 90 and 270 get opposite signs for the back camera and the front
	 * one (camera id 1), and unknown rotations pass through unchanged.
	 */
	private int computeRotation(boolean isBackCamera) {
		int degree;
		switch (faceRegistView.displayRotation) {
		case 0:
			degree = 0;
			break;
		case 90:
			if (isBackCamera) {
				degree = 90;
			} else {
				degree = -90;
			}
			break;
		case 180:
			degree = 180;
			break;
		case 270:
			if (isBackCamera) {
				degree = -90;
			} else {
				degree = 90;
			}
			break;
		default:
			degree = faceRegistView.displayRotation;
		}
		
		return degree;
	}
	
	/**
	 * Saves the current frame buffer first, then clears the flags so tracking and saving stop
	 * before the client callback runs.
	 */
	private void faceCallback() {
		SuperIDUtils.savenv21topic(faceRegistView.mContext, faceRegistView.frameBuffer, faceRegistView.jpegQuality, computeRotation(faceRegistView.cameraId != 1));
		faceRegistView.sIsStart = false; //不再检测
		faceRegistView.sSavePic = false; // 不再存图
		faceRegistView.isDetecting = false;
		faceRegistView.faceCallback.faceCallback();
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			faceCallback();
			break;
		default:
		}
	}

}
