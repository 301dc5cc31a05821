/*
 * Stand-in for FaceRect of the matrixcv face tracker (com.matrixcv.androidapi.face), the vendor's
 * native computer-vision library, which no package registry serves. Plain Java: one tracked face.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
	/** Face box in frame pixels. */
	public Rect bound;
	/** Landmarks in frame pixels: left eye, right eye, nose tip, left and right mouth corner. */
	public Point[] point;
	/** Stays the same while the tracker follows the same face from frame to frame. */
	public int id;
}
