/*
 * Part of the stand-in for the SDK's sign-in server (see SdkServer): the plain image measures it
 * uses in place of the real service's face recognition. Nothing here recognises faces; it measures
 * a decoded JPEG:
 * - brightness: mean luma (0-255, luma = 0.299 R + 0.587 G + 0.114 B); contrast: its standard
 *   deviation.
 * - face box: the pixels whose luma differs from the mean luma of the image's outer tenth (taken as
 *   background) by more than max(24, contrast / 2); the box spans the 5th to 95th percentile of
 *   their x and y. Fewer than 2 % such pixels: no face.
 * - hash: 256-bit average hash (16 x 16 cells, bit set where the cell is brighter than the mean of
 *   the cells). Two pictures are the same face when at most 32 bits differ (similarity >= 0.875):
 *   the same picture re-encoded stays far below that, unrelated pictures differ in about half.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class FaceImage {

	static final double MATCH = 0.875;

	final int width, height;
	final double brightness, contrast;
	/** left, top, right, bottom; null when no face stands out from the background. */
	final int[] box;
	final long[] hash = new long[4];

	/** Null when the bytes are not an image ImageIO can decode. */
	static FaceImage read(byte[] bytes) {
		if (bytes == null || bytes.length == 0) return null;
		try {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
			return img == null ? null : new FaceImage(img);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private FaceImage(BufferedImage img) {
		width = img.getWidth();
		height = img.getHeight();
		int n = width * height, bx = Math.max(1, width / 10), by = Math.max(1, height / 10), bn = 0;
		int[] luma = new int[n];
		double sum = 0, squares = 0, border = 0;
		double[] cells = new double[256];
		int[] cellCount = new int[256];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb = img.getRGB(x, y);
				int l = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
				luma[y * width + x] = l;
				sum += l;
				squares += (double) l * l;
				if (x < bx || x >= width - bx || y < by || y >= height - by) {
					border += l;
					bn++;
				}
				int c = (y * 16 / height) * 16 + x * 16 / width;
				cells[c] += l;
				cellCount[c]++;
			}
		}
		brightness = sum / n;
		contrast = Math.sqrt(Math.max(0, squares / n - brightness * brightness));
		border /= bn;

		double threshold = Math.max(24, contrast / 2);
		int[] xs = new int[width], ys = new int[height];
		int count = 0;
		for (int i = 0; i < n; i++) {
			if (Math.abs(luma[i] - border) > threshold) {
				xs[i % width]++;
				ys[i / width]++;
				count++;
			}
		}
		box = count < n / 50 ? null : new int[] {percentile(xs, count, 0.05), percentile(ys, count, 0.05),
				percentile(xs, count, 0.95), percentile(ys, count, 0.95)};

		double mean = 0;
		for (int c = 0; c < 256; c++) {
			cells[c] /= Math.max(1, cellCount[c]);
			mean += cells[c] / 256;
		}
		for (int c = 0; c < 256; c++) {
			if (cells[c] > mean) hash[c / 64] |= 1L << (c % 64);
		}
	}

	private static int percentile(int[] histogram, int count, double p) {
		int seen = 0;
		for (int i = 0; i < histogram.length; i++) {
			seen += histogram[i];
			if (seen > p * count) return i;
		}
		return histogram.length - 1;
	}

	/** 1 - (differing hash bits / 256); 0 against no face. */
	double similarity(FaceImage other) {
		if (other == null) return 0;
		int d = 0;
		for (int i = 0; i < 4; i++) d += Long.bitCount(hash[i] ^ other.hash[i]);
		return 1 - d / 256.0;
	}

	boolean sameFace(FaceImage other) {
		return similarity(other) >= MATCH;
	}

	/** The attributes get_attributes answers with. */
	Map<String, Object> attributes() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("width", width);
		m.put("height", height);
		m.put("brightness", round(brightness));
		m.put("contrast", round(contrast));
		m.put("face_found", box != null);
		if (box != null) {
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("left", box[0]);
			f.put("top", box[1]);
			f.put("right", box[2]);
			f.put("bottom", box[3]);
			f.put("width", box[2] - box[0] + 1);
			f.put("height", box[3] - box[1] + 1);
			m.put("face", f);
		}
		m.put("hash", String.format("%016x%016x%016x%016x", hash[0], hash[1], hash[2], hash[3]));
		return m;
	}

	static double round(double v) {
		return Math.round(v * 1000) / 1000.0;
	}
}
