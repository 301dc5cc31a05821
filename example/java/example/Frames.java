package example;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The camera's side: what a 640x480 NV21 preview frame of a picture looks like. The front camera's
 * sensor is mounted at 270 degrees, so an upright picture lands in the frame turned a quarter.
 */
class Frames {

	static final int WIDTH = 640;
	static final int HEIGHT = 480;

	static byte[] nv21(File picture) throws IOException {
		BufferedImage source = ImageIO.read(picture);
		if (source == null) {
			throw new IOException("not a picture: " + picture);
		}
		// Upright, the frame is 480 wide and 640 high; scale the picture to cover it.
		BufferedImage upright = new BufferedImage(HEIGHT, WIDTH, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = upright.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// This covers the frame rather than fitting into it. A 960x960 picture scales by 640/960
		// to 640x640 and is centred at x -80, so 80 px is cropped on each side.
		double scale = Math.max((double) HEIGHT / source.getWidth(), (double) WIDTH / source.getHeight());
		int w = (int) Math.round(source.getWidth() * scale);
		int h = (int) Math.round(source.getHeight() * scale);
		g.drawImage(source, (HEIGHT - w) / 2, (WIDTH - h) / 2, w, h, null);
		g.dispose();
		// NV21 is 640*480 luma bytes followed by 640*240 interleaved V/U bytes, 460800 bytes in
		// all.
		byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				// Sensor pixel (x, y) shows upright pixel (y, WIDTH-1-x): the frame turned 270
				// degrees clockwise is upright.
				int rgb = upright.getRGB(y, WIDTH - 1 - x);
				int r = rgb >> 16 & 0xff, gr = rgb >> 8 & 0xff, b = rgb & 0xff;
				// BT.601 limited-range luma: black gives 16 and white gives 235.
				nv21[y * WIDTH + x] = (byte) clamp((66 * r + 129 * gr + 25 * b + 128 >> 8) + 16);
				if ((x & 1) == 0 && (y & 1) == 0) {
					// There is one V/U pair per 2x2 block, at chroma row y/2 and column x. V comes
					// first, as NV21 orders it.
					int uv = WIDTH * HEIGHT + (y / 2) * WIDTH + x;
					nv21[uv] = (byte) clamp((112 * r - 94 * gr - 18 * b + 128 >> 8) + 128);
					nv21[uv + 1] = (byte) clamp((-38 * r - 74 * gr + 112 * b + 128 >> 8) + 128);
				}
			}
		}
		return nv21;
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
