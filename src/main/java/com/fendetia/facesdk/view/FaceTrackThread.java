/*
 * Runs the face tracking loop for the registration view. Until trackingStopped is set, it
 * snapshots the newest preview frame, runs the tracker while sIsStart is true, follows one face by
 * id and checks its liveness. Accepted frames raise sCount. At the fast threshold or at mFrame + 5
 * it sends message 1 to mHandler and caches the face rectangle; below mFrame it draws the rotated
 * face box on the overlay. All shared state lives in fields of FaceRegistView, which the thread
 * reads and writes directly.
 */
package com.fendetia.facesdk.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.matrixcv.androidapi.face.Accelerometer;
import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.Liveness;
import com.matrixcv.androidapi.face.Utils;

class FaceTrackThread extends Thread {
	
	final FaceRegistView faceRegistView;
	
	FaceTrackThread(final FaceRegistView faceRegistView) {
		super();
		this.faceRegistView = faceRegistView;
	}
	
	/**
	 * Maps a bound from a fixed 640x480 frame into display orientation, with different formulas
	 * per camera id at 90 and 270. For example, rotation 90 on a camera other than id 1 turns
	 * (100,50,200,150) into (330,100,430,200). Unknown rotations give an all-zero rect.
	 */
	private Rect rotateRect(Rect src)
	{
		int left, top, right, bottom;
		switch (faceRegistView.displayRotation) {
		case 0:
			left = src.left;
			top = src.top;
			bottom = src.bottom;
			right = src.right;
			break;
		case 90:
			if (faceRegistView.cameraId == 1) {
				left = src.top;
				top = 640 - src.right;
				bottom = 640 - src.left;
				right = src.bottom;
			} else {
				left = 480 - src.bottom;
				top = src.left;
				bottom = src.right;
				right = 480 - src.top;
			}
			break;
		case 180:
			left = 640 - src.right;
			top = 480 - src.bottom;
			bottom = 480 - src.top;
			right = 640 - src.left;
			break;
		case 270:
			if (faceRegistView.cameraId == 1) {
				left = src.top;
				top = src.left;
				bottom = src.right;
				right = src.bottom;
			} else {
				left = src.top;
				top = 640 - src.right;
				bottom = 640 - src.left;
				right = src.bottom;
			}
			break;
		default:
			left = top = right = bottom = 0;
		} 
		
		return new Rect(left, top, right, bottom);
	}
	
	/**
	 * Rotates the bound and landmark points in place into overlay coordinates, using the preview
	 * size. At 180 only the bound moves, and any rotation other than 0, 180 or 270 takes the
	 * 90-degree path. Later reads of this FaceRect in the same pass see the rotated values.
	 */
	private void rotateFaceRect(FaceRect rect) {
		if (faceRegistView.displayRotation == 270) {
			rect.bound = Utils.RotateDeg270(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
			for (int i = 0; i < rect.point.length; i++) {
				rect.point[i] = Utils.RotateDeg270(rect.point[i], FaceRegistView.previewWidth, FaceRegistView.previewHeight);
    		}
		} else if (faceRegistView.displayRotation == 180) {
			rect.bound = com.fendetia.facesdk.common.Utils.roateDeg180(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
    	} else if (faceRegistView.displayRotation == 0) {
    		if (faceRegistView.cameraId == 1) { 
    			rect.bound = com.fendetia.facesdk.common.Utils.roateDeg0(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
	    		for (int i = 0; i < rect.point.length; i++) {
	    			rect.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg0(rect.point[i], FaceRegistView.previewWidth, FaceRegistView.previewHeight);
	    		}
	    	} else {
	    		rect.bound = com.fendetia.facesdk.common.Utils.roteAfterDeg0(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
	    		for (int i = 0; i < rect.point.length; i++) {
	    			rect.point[i] = com.fendetia.facesdk.common.Utils.roteAfterDeg0(rect.point[i], FaceRegistView.previewWidth, FaceRegistView.previewHeight);
	    		}
	    	}
    	} else {
    		rect.bound = com.fendetia.facesdk.common.Utils.RotateDeg90(rect.bound, FaceRegistView.previewWidth, FaceRegistView.previewHeight);
    		for (int i = 0; i < rect.point.length; i++) {
    			rect.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg90(rect.point[i], FaceRegistView.previewWidth, FaceRegistView.previewHeight);
    		}
    	}
	}
	
	/**
	 * Stores the rotated bound clamped to the frame it is in: 480 wide by 640 high at rotations 90
	 * and 270, 640 by 480 at 0 and 180. "position" is always written as JSON; the four int entries
	 * only when saveFaceRect is true.
	 */
	private void saveFaceRect(FaceRect rect, boolean saveFaceRect) {
		Rect src = new Rect(rect.bound.left, rect.bound.top, rect.bound.right, rect.bound.bottom);
		Rect dst = rotateRect(src);
		int left = dst.left;
		int right = dst.right;
		int top = dst.top;
		int bottom = dst.bottom;
		// Only 0 and 180 use the 640 by 480 frame; any other rotation, including unknown ones,
		// uses 480 by 640.
		boolean landscape = faceRegistView.displayRotation == 0 || faceRegistView.displayRotation == 180;
		int width = landscape ? 640 : 480;
		int height = landscape ? 480 : 640;
		// Clamp to 0..width-1 horizontally and 0..height-1 vertically, so a face partly off-frame
		// still saves in-range values.
		if (top < 0) {
			top = 0;
		}
		if (bottom >= height) {
			bottom = height - 1;
		}
		if (left < 0) {
			left = 0;
		}
		if (right >= width) {
			right = width - 1;
		}
		
		// The JSON is built by hand, e.g. {"top":10, "left":0, "right":479, "bottom":300} after
		// clamping.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"top\":");
		sb.append(String.valueOf(top));
		sb.append(", \"left\":");
		sb.append(String.valueOf(left));
		sb.append(", \"right\":");
		sb.append(String.valueOf(right));
		sb.append(", \"bottom\":");
		sb.append(String.valueOf(bottom));
		sb.append("}");
		Cache.saveCached(faceRegistView.mContext, "position", sb.toString());
		if (saveFaceRect) {
			Cache.saveIntCached(faceRegistView.mContext, "facerect_top", top);
			Cache.saveIntCached(faceRegistView.mContext, "facerect_bottom", bottom);
			
			Cache.saveIntCached(faceRegistView.mContext, "facerect_left", left);
			Cache.saveIntCached(faceRegistView.mContext, "facerect_right", right);
		}
	}
	
	@Override
	public void run(){
		faceRegistView.nightMode = true;
		// Id of the face being followed across frames; -1 means none chosen yet.
		int trackId = -1;
		while (!faceRegistView.trackingStopped) {
			if (faceRegistView.lastFrame != null) {
				// Copying under the array's lock gives the tracker and liveness a stable snapshot
				// in frameBuffer, as long as writers of lastFrame lock the same array.
				synchronized (faceRegistView.lastFrame) {
					System.arraycopy(faceRegistView.lastFrame, 0, faceRegistView.frameBuffer, 0,
							  		 faceRegistView.lastFrame.length);
				}
			} else {
				continue;
			}
	        
			//判断是否是前置摄像头
	        boolean isFrontCamera = faceRegistView.cameraId == 1 ? true : false;
	        // For the front camera, odd directions get bit 2 flipped (1 becomes 3, 3 becomes 1);
	        // rotations 270 and 180 then replace the sensor value with 1 and 2.
	        int direction = Accelerometer.getDirection();
	        if (isFrontCamera && (direction & 1) == 1) {
	        	direction ^= 2;
	        }
	        if (faceRegistView.displayRotation == 270) {
	        	direction = 1;
	        }  else if (faceRegistView.displayRotation == 180){
	        	direction = 2;
	        }
	        
	        // Tracking and the grayscale bitmap used for liveness are refreshed only while
	        // sIsStart is true; otherwise faceRects keeps what the last pass left.
	        if (faceRegistView.sIsStart) {
		        faceRegistView.faceRects = faceRegistView.faceTracker.trackNV21(faceRegistView.frameBuffer, direction);
		        
		        faceRegistView.lastBitmap = Bitmap.createBitmap(FaceRegistView.previewWidth, FaceRegistView.previewHeight, Bitmap.Config.ALPHA_8);
		        Utils.NV21ToGrayBitmap(faceRegistView.frameBuffer, faceRegistView.lastBitmap);
			}
	        //摄像头方向相同
			if (faceRegistView.faceRects != null && isFrontCamera == (faceRegistView.cameraId == 1)) {
	        	FaceRect currFaceRect = null;
	        	// Prefer the face already being followed, so the count and liveness stay tied to
	        	// one person.
	        	for (FaceRect faceRect : faceRegistView.faceRects) {
	        		if (trackId == faceRect.id) {
	        			currFaceRect = faceRect;
	        			break;
	        		}
	        	}
	        	// If that face is gone, adopt the first one's id and reset liveness so state from
	        	// another face isn't carried over.
	        	if (currFaceRect == null && faceRegistView.faceRects.length > 0) {
	        		currFaceRect = faceRegistView.faceRects[0];
	        		trackId = currFaceRect.id;
	        		faceRegistView.liveness.reset();
	        	}
	        	 
	        	// lockCanvas can return null when the surface isn't ready; the frame is then
	        	// skipped without drawing.
	        	Canvas canvas = faceRegistView.overlayHolder.lockCanvas();
	        	if (canvas!=null) {
    				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    				canvas.setMatrix(faceRegistView.getMatrix());

    				if (currFaceRect != null) {
	    				Liveness.LiveResult liveResult = faceRegistView.liveness.livenessGray(faceRegistView.lastBitmap, currFaceRect.point);
	    				int liveCode = liveResult.getResult();
	    				
	    				// Only faces wider than the SDK face limit count. A liveCode of 0 or 2
	    				// restarts the count, so sCount is the run of consecutive wide frames with
	    				// any other code.
	    				if ((currFaceRect.bound.right - currFaceRect.bound.left) > SuperID.getInstance().getFaceLimit()) {
		    				faceRegistView.sCount ++;
		    				if (liveCode == 0 || liveCode == 2) {
			    				faceRegistView.sCount = 0;
			    			}
		            		// Fast mode fires at three such frames. Message 1 makes
		            		// FaceRegistHandler save the frame and stop detection; only the JSON
		            		// position is cached.
		            		if (faceRegistView.sIsFastDetect && faceRegistView.sCount == 3) {
		            			//检测成功立刻回调
		            			faceRegistView.mHandler.sendEmptyMessage(1);
		            			saveFaceRect(currFaceRect, false);
		            		} else if (faceRegistView.sCount == faceRegistView.mFrame + 5 && faceRegistView.sSavePic) {
		            			if (liveCode == 0 || liveCode == 2) {
		            				faceRegistView.sCount = 0;
		            			} else {
		            				// In normal mode the trigger is sCount reaching mFrame + 5
		            				// with sSavePic set. Liveness is reset, the score goes to
		            				// analytics, and the four int entries are cached as well.
		            				faceRegistView.liveness.reset();
		            				ExperientialAnalytics analytics = ExperientialAnalytics.getAnalyticsInstance(faceRegistView.getContext()
		    								.getApplicationContext());
		    						analytics.addLivenessScore(String.valueOf(liveResult.getScore()));
		    						
		            				faceRegistView.mHandler.sendEmptyMessage(1);
		            				saveFaceRect(currFaceRect, true);
		            			}
		            		} else if (faceRegistView.sCount < faceRegistView.mFrame && faceRegistView.sSavePic && faceRegistView.sShowBorder) {
		            			// Below mFrame the box is drawn. In landscape the preview width
		            			// and height are passed swapped.
		            			rotateFaceRect(currFaceRect);
		            			if (faceRegistView.isPortrait) {
		            				FacesFeatureUtils.drawFaceRect(
		            						canvas, //canvas
		    		        				currFaceRect, //rect
		    		        				FaceRegistView.previewWidth,  //w
		    		        				FaceRegistView.previewHeight,  //h
		    		        				isFrontCamera,  //isFrontCamera
		    		        				false);
		            			} else {
	    		        			FacesFeatureUtils.drawFaceRect(canvas, //canvas
	    		        				currFaceRect, //rect
	    		        				FaceRegistView.previewHeight, //w
	    		        				FaceRegistView.previewWidth, //h,
	    		        				isFrontCamera,
	    		        				false);
		            			}
		            		}
		    				// Clearing faceRects means a wide-face result is handled once. When
		    				// sIsStart is false no new result replaces it, so nothing more is
		    				// counted or drawn.
		    				faceRegistView.faceRects = null;
	    				}
	    			}
	    			
	    			faceRegistView.overlayHolder.unlockCanvasAndPost(canvas);
	        	}
	        }
		}
	}

}
