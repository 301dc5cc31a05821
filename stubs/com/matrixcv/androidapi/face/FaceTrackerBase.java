/*
 * Stand-in for FaceTrackerBase of the matrixcv face tracker (com.matrixcv.androidapi.face), the
 * vendor's native computer-vision library, which no package registry serves. Plain Java.
 */
package com.matrixcv.androidapi.face;

public abstract class FaceTrackerBase {
	/**
	 * Finds the faces in one NV21 camera frame.
	 *
	 * @param nv21      the frame, of the size the tracker was made for
	 * @param direction 0..3, the quarter turns clockwise by which faces stand in the frame
	 * @return the faces found; empty when there are none
	 */
	public abstract FaceRect[] trackNV21(byte[] nv21, int direction);
}
