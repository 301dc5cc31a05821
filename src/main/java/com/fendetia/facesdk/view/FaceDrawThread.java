/*
 * Runs a loop that, until the view's trackingStopped flag is set, copies the view's latest camera
 * frame into its own buffer, works out an orientation for the tracker, and tracks faces in that
 * frame while sIsStart is set. Each pass that has results clears the overlay surface and counts
 * the frame in sCount. The first face is drawn on counts below 10. At count 15, if mIsGetFaces is
 * set, the face's bound is remapped to the display rotation, the frame is saved, and the bound is
 * cached as JSON. The thread shares all of this state with FaceRegistView through that view's
 * package-level fields.
 */
package com.fendetia.facesdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.matrixcv.androidapi.face.Accelerometer;
import com.matrixcv.androidapi.face.FaceRect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FaceDrawThread extends Thread {
	final FaceRegistView faceRegistView;
	/**
	 * Private copy of the frame, so tracking and saving work on stable bytes while lastFrame keeps
	 * changing; it must be at least as long as lastFrame or arraycopy throws.
	 */
	final byte[] frameBuffer;

	FaceDrawThread(FaceRegistView faceRegistView, byte[] buffer) {
		this.faceRegistView = faceRegistView;
		this.frameBuffer = buffer;
	}

	@Override
	public void run() {
		while (!faceRegistView.trackingStopped) {
			if (faceRegistView.lastFrame != null) {
				// Holds lastFrame's monitor during the copy, so a writer that locks the same array
				// cannot change it halfway through.
				synchronized (faceRegistView.lastFrame) {
					System.arraycopy(faceRegistView.lastFrame, 0, frameBuffer, 0, faceRegistView.lastFrame.length);
				}
				boolean frontCamera = faceRegistView.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
				int orientation = Accelerometer.getDirection();
				// For the front camera, an odd direction has its bit 2 flipped, so 1 becomes 3 and
				// 3 becomes 1; even values pass through unchanged.
				if (frontCamera && (orientation & 1) == 1) {
					orientation ^= 2;
				}

				// A display rotation of 270 or 180 replaces the accelerometer value entirely with
				// 1 or 2.
				if(faceRegistView.displayRotation == 270){
					orientation = 1;
				}else if(faceRegistView.displayRotation == 180){
					orientation = 2;
				}

				// When sIsStart is false, faceRects is not refreshed and the last result is drawn
				// again.
				if(faceRegistView.sIsStart){
					faceRegistView.faceRects = faceRegistView.faceTracker.trackNV21(frameBuffer, orientation);
				}


				int n = (faceRegistView.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) ? 1 : 0;
				if (faceRegistView.faceRects != null && frontCamera == (n == 1)) {
					Canvas canvas = faceRegistView.overlayHolder.lockCanvas();
					if (canvas != null) {
						faceRegistView.sCount++;

						// Clean old frame
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

						// Draw the first tracked face
						canvas.setMatrix(faceRegistView.getMatrix());
						JSONArray jsonArray = new JSONArray();
						FaceRect[] faceRects = faceRegistView.faceRects;
						if (0 < faceRects.length) {
							FaceRect faceRect = faceRects[0];

							// sCount runs from 1 to 16 and then resets, so the face is drawn on
							// counts 1 to 9 of each cycle, and the overlay stays clear on 10 to 14
							// and 16.
							if(faceRegistView.sCount < 10){
								faceRegistView.drawRotatedFace(canvas, faceRect, frontCamera);
							}

							if(faceRegistView.sCount == 15 && faceRegistView.mIsGetFaces){

								Rect bound = new Rect(faceRect.bound.left, faceRect.bound.top, faceRect.bound.right, faceRect.bound.bottom);

								JSONObject jsonObject = new JSONObject();

								int top = 0;
								int bottom = 0;
								int left = 0;
								int right = 0;

								// map the face bound to the rotation of the saved picture
								switch (faceRegistView.displayRotation){
									case 0:

										faceRegistView.angle = 0;
										top = bound.top;
										bottom = bound.bottom;
										left = bound.left;
										right = bound.right;
										break;
									case 90:
										if(frontCamera) {
											faceRegistView.angle = -90;
											left = bound.top;
											bottom = 640 - bound.left;
											right = bound.bottom;
											top = 640 - bound.right;
										}else {
											faceRegistView.angle = 90;
											left = bound.top;
											bottom = bound.right;
											right = bound.bottom;
											top = bound.left;
										}
										break;
									case 180:
										faceRegistView.angle = 180;
										top = 480 - bound.bottom;
										bottom = 480 - bound.top;
										left = 640 - bound.right;
										right = 640 - bound.left;
										break;
									case 270:
										if (frontCamera) {
											faceRegistView.angle = 90;
											left = bound.top;
											bottom = bound.right;
											right = bound.bottom;
											top = bound.left;
										}else
										{
											faceRegistView.angle = -90;
											left = bound.top;
											bottom = 640 - bound.left;
											right = bound.bottom;
											top = 640 - bound.right;
										}
										break;
									default:
										break;
								}

								try {
									jsonObject.put("top", top);
									jsonObject.put("bottom", bottom);
									jsonObject.put("left", left);
									jsonObject.put("right", right);
									jsonArray.put(jsonObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								faceRegistView.drawRotatedFace(canvas, faceRect, frontCamera);

							}
						}

						// jsonArray is non-empty only if a face was present on this frame and the
						// JSON puts succeeded, so nothing is saved on a frame without a face, and
						// capture is tried again at count 15 of a later cycle.
						if(faceRegistView.sCount == 15 && faceRegistView.mIsGetFaces){

							if(jsonArray.length() > 0){
								FacesFeatureUtils.savenv21topic(frameBuffer,100,faceRegistView.angle,"face.jpg");
								Cache.saveCached(faceRegistView.mContext, "facesfeature", jsonArray.toString());
								// Message 1 tells the view that the face picture and its bounds
								// are cached; one capture per start (GroupCompareStartTask arms it).
								faceRegistView.mHandler.sendEmptyMessage(1);
								faceRegistView.mIsGetFaces = false;
							}


						}

						if(faceRegistView.sCount > 15){
							faceRegistView.sCount = 0;
						}

						// Posts the drawn overlay; each successful lockCanvas must be matched here
						// or the surface stays locked.
						faceRegistView.overlayHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}
}
