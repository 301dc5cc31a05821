package com.fendetia.facesdk.common;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One face found by SuperIdFaceCheck, in camera-aligned coordinates.
 */
public class SuperIdFace {
	/**
	 * final fixes only the references; holders can still change the points and the rect.
	 */
	public final Point[] points;
	public final Rect bound;

	public SuperIdFace(Point[] points, Rect bound) {
		this.points = points;
		this.bound = bound;
	}
}
