/*
 * Stand-in for Liveness of the matrixcv face tracker (com.matrixcv.androidapi.face), the vendor's
 * native computer-vision library, which no package registry serves. Plain Java: a face counts as
 * live when the gray frame shows enough contrast around its landmarks (a real face has eyes,
 * brows and mouth; a blank or washed-out area has none).
 */
package com.matrixcv.androidapi.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class Liveness {
	/** Live: contrast in the face area. */
	public static final int LIVE = 1;
	/** Not live: the face area is flat. */
	public static final int NOT_LIVE = 0;
	/** Cannot judge: no frame or no landmarks inside it. */
	public static final int UNKNOWN = 2;

	/** Standard deviation of the gray levels a live face area reaches at least. */
	private static final double MIN_CONTRAST = 12;

	public static class LiveResult {
		private final int result;
		private final float score;

		LiveResult(int result, float score) {
			this.result = result;
			this.score = score;
		}

		/** LIVE (1), NOT_LIVE (0) or UNKNOWN (2). */
		public int getResult() {
			return result;
		}

		/** 0..1, the face area's contrast. */
		public float getScore() {
			return score;
		}
	}

	public Liveness() {
	}

	public Liveness(Context context) {
	}

	/**
	 * @param gray      ALPHA_8 frame filled by Utils.NV21ToGrayBitmap (gray level in alpha)
	 * @param landmarks the face's landmarks in the same frame's pixels
	 */
	public LiveResult livenessGray(Bitmap gray, Point[] landmarks) {
		if (gray == null || landmarks == null || landmarks.length == 0) {
			return new LiveResult(UNKNOWN, 0f);
		}
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (Point p : landmarks) {
			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}
		// The landmarks sit inside the face; widen their box by half its size on each side.
		int padX = Math.max(1, (maxX - minX) / 2);
		int padY = Math.max(1, (maxY - minY) / 2);
		int left = Math.max(0, minX - padX);
		int top = Math.max(0, minY - padY);
		int right = Math.min(gray.getWidth(), maxX + padX);
		int bottom = Math.min(gray.getHeight(), maxY + padY);
		if (right - left < 2 || bottom - top < 2) {
			return new LiveResult(UNKNOWN, 0f);
		}
		int w = right - left;
		int h = bottom - top;
		int[] pixels = new int[w * h];
		gray.getPixels(pixels, 0, w, left, top, w, h);
		double sum = 0;
		double sumSq = 0;
		for (int p : pixels) {
			int v = Color.alpha(p);
			sum += v;
			sumSq += (double) v * v;
		}
		double m = sum / pixels.length;
		double contrast = Math.sqrt(Math.max(0, sumSq / pixels.length - m * m));
		float score = (float) Math.min(1.0, contrast / 64.0);
		return new LiveResult(contrast >= MIN_CONTRAST ? LIVE : NOT_LIVE, score);
	}

	/**
	 * Forgets the face followed so far. This stand-in judges every frame on its own, so there is
	 * nothing to forget.
	 */
	public void reset() {
	}
}
