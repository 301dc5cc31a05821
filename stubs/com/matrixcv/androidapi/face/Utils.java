/*
 * Stand-in for Utils of the matrixcv face tracker (com.matrixcv.androidapi.face), the vendor's
 * native computer-vision library, which no package registry serves. Plain Java: the 270 degree
 * rotations of face boxes and points, and the gray picture of an NV21 frame.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public class Utils {

	/**
	 * Turns a box of a width x height frame by 270 degrees: left = top, top = width - right,
	 * right = bottom, bottom = width - left. Mutates and returns the argument.
	 */
	public static Rect RotateDeg270(Rect rect, int width, int height) {
		int left = rect.left;
		int top = rect.top;
		int right = rect.right;
		int bottom = rect.bottom;
		rect.left = top;
		rect.top = width - right;
		rect.right = bottom;
		rect.bottom = width - left;
		return rect;
	}

	/**
	 * Turns a point of a width x height frame by 270 degrees: (x, y) becomes (y, width - x).
	 * Mutates and returns the argument.
	 */
	public static Point RotateDeg270(Point point, int width, int height) {
		int x = point.x;
		point.x = point.y;
		point.y = width - x;
		return point;
	}

	/**
	 * Fills an ALPHA_8 bitmap with the frame's luminance (Y) plane, the gray level of each pixel
	 * going into its alpha.
	 */
	public static void NV21ToGrayBitmap(byte[] nv21, Bitmap gray) {
		int w = gray.getWidth();
		int h = gray.getHeight();
		int n = Math.min(w * h, nv21.length);
		int[] pixels = new int[w * h];
		for (int i = 0; i < n; i++) {
			pixels[i] = (nv21[i] & 0xff) << 24;
		}
		gray.setPixels(pixels, 0, w, 0, 0, w, h);
	}
}
