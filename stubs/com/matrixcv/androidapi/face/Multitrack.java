/*
 * Stand-in for Multitrack of the matrixcv face tracker (com.matrixcv.androidapi.face), the
 * vendor's native computer-vision library, which no package registry serves. Plain Java, no
 * native code: it finds the face as the largest region of the frame's luminance (Y) plane that
 * stands out from the background, and places five landmarks in that box.
 */
package com.matrixcv.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayDeque;
import java.util.Arrays;

public class Multitrack extends FaceTrackerBase {
	/** Side of the square cells the Y plane is averaged over. */
	private static final int CELL = 8;
	/** A cell stands out when its mean differs from the background's by more than this. */
	private static final int THRESHOLD = 24;
	/** Fewest cells (8x8 px) a region needs to count as a face. */
	private static final int MIN_CELLS = 12;
	/**
	 * Landmark offsets in an upright face, as fractions of half the box from its centre: left
	 * eye, right eye, nose tip, left and right mouth corner.
	 */
	private static final float[][] LANDMARKS = { { -0.4f, -0.25f }, { 0.4f, -0.25f }, { 0f, 0.15f },
			{ -0.3f, 0.55f }, { 0.3f, 0.55f } };

	private final int width;
	private final int height;
	private Rect lastBound;
	private int lastId;
	private int nextId = 1;

	/**
	 * @param width  frame width in pixels (640 for the SDK's camera frames)
	 * @param height frame height in pixels (480)
	 */
	public Multitrack(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public synchronized FaceRect[] trackNV21(byte[] nv21, int direction) {
		Rect box = nv21 == null || nv21.length < width * height ? null : findFace(nv21);
		if (box == null) {
			lastBound = null;
			return new FaceRect[0];
		}
		FaceRect face = new FaceRect();
		face.bound = box;
		face.point = landmarks(box, direction);
		// The same face while the new box overlaps the last one.
		if (lastBound == null || !Rect.intersects(lastBound, box)) {
			lastId = nextId++;
		}
		face.id = lastId;
		lastBound = new Rect(box);
		return new FaceRect[] { face };
	}

	/**
	 * Bounding box of the largest 8-connected group of cells whose mean luminance differs from
	 * the background (the median of the frame's border cells); null when no group is big enough
	 * or one fills nearly the whole frame (then face and background cannot be told apart).
	 */
	private Rect findFace(byte[] nv21) {
		int cols = width / CELL;
		int rows = height / CELL;
		int[] mean = new int[cols * rows];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				int sum = 0;
				for (int y = r * CELL; y < (r + 1) * CELL; y++) {
					int base = y * width + c * CELL;
					for (int x = 0; x < CELL; x++) {
						sum += nv21[base + x] & 0xff;
					}
				}
				mean[r * cols + c] = sum / (CELL * CELL);
			}
		}
		int[] border = new int[2 * cols + 2 * (rows - 2)];
		int k = 0;
		for (int c = 0; c < cols; c++) {
			border[k++] = mean[c];
			border[k++] = mean[(rows - 1) * cols + c];
		}
		for (int r = 1; r < rows - 1; r++) {
			border[k++] = mean[r * cols];
			border[k++] = mean[r * cols + cols - 1];
		}
		Arrays.sort(border);
		int background = border[border.length / 2];

		boolean[] stands = new boolean[cols * rows];
		for (int i = 0; i < stands.length; i++) {
			stands[i] = Math.abs(mean[i] - background) > THRESHOLD;
		}
		// Joined through one cell of gap, so eyes and mouth darker than the background still
		// belong to the face around them.
		boolean[] joined = new boolean[cols * rows];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				if (!stands[r * cols + c])
					continue;
				for (int dr = -1; dr <= 1; dr++) {
					for (int dc = -1; dc <= 1; dc++) {
						int rr = r + dr, cc = c + dc;
						if (rr >= 0 && rr < rows && cc >= 0 && cc < cols)
							joined[rr * cols + cc] = true;
					}
				}
			}
		}

		int[] label = new int[cols * rows];
		int bestCells = 0;
		Rect best = null;
		int next = 0;
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		for (int start = 0; start < joined.length; start++) {
			if (!joined[start] || label[start] != 0)
				continue;
			next++;
			label[start] = next;
			queue.add(start);
			int cells = 0;
			int left = cols, top = rows, right = -1, bottom = -1;
			while (!queue.isEmpty()) {
				int i = queue.poll();
				int r = i / cols, c = i % cols;
				if (stands[i]) {
					cells++;
					left = Math.min(left, c);
					right = Math.max(right, c);
					top = Math.min(top, r);
					bottom = Math.max(bottom, r);
				}
				for (int dr = -1; dr <= 1; dr++) {
					for (int dc = -1; dc <= 1; dc++) {
						int rr = r + dr, cc = c + dc;
						if (rr < 0 || rr >= rows || cc < 0 || cc >= cols)
							continue;
						int j = rr * cols + cc;
						if (joined[j] && label[j] == 0) {
							label[j] = next;
							queue.add(j);
						}
					}
				}
			}
			if (cells > bestCells) {
				bestCells = cells;
				best = new Rect(left * CELL, top * CELL, (right + 1) * CELL, (bottom + 1) * CELL);
			}
		}
		if (bestCells < MIN_CELLS || bestCells > cols * rows * 9 / 10) {
			return null;
		}
		return best;
	}

	/**
	 * The five landmarks of an upright face, turned clockwise by direction quarter turns about
	 * the box centre and scaled to the box.
	 */
	private static Point[] landmarks(Rect box, int direction) {
		Point[] points = new Point[LANDMARKS.length];
		float halfW = box.width() / 2f;
		float halfH = box.height() / 2f;
		for (int i = 0; i < LANDMARKS.length; i++) {
			float dx = LANDMARKS[i][0];
			float dy = LANDMARKS[i][1];
			for (int t = 0; t < (direction & 3); t++) {
				float tmp = dx;
				dx = -dy;
				dy = tmp;
			}
			points[i] = new Point(Math.round(box.exactCenterX() + dx * halfW),
					Math.round(box.exactCenterY() + dy * halfH));
		}
		return points;
	}
}
