package example;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The device's side of YuvImage.compressToJpeg (its JPEG encoder), which Robolectric leaves
 * undone (it returns false and writes nothing): the NV21 frame's rectangle turned to ARGB with the
 * BT.601 formulas and written by Bitmap.compress. The SDK saves the group-compare face this way.
 */
@Implements(YuvImage.class)
public class YuvImageJpeg {
	@RealObject
	private YuvImage real;

	@Implementation
	protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
		// Only NV21 is converted; any other format still returns false and writes nothing.
		if (real.getYuvFormat() != ImageFormat.NV21) {
			return false;
		}
		byte[] nv21 = real.getYuvData();
		int width = real.getWidth();
		int[] argb = new int[rect.width() * rect.height()];
		for (int y = rect.top; y < rect.bottom; y++) {
			// NV21 stores interleaved V/U bytes after the width*height luma plane, one row of
			// pairs for every two luma rows.
			int uvRow = width * real.getHeight() + (y >> 1) * width;
			for (int x = rect.left; x < rect.right; x++) {
				// Fixed point scaled by 1024, which clamp shifts back by 10. For example, Y=235
				// gives 219 * 1192 >> 10 = 254.
				int yy = 1192 * Math.max(0, (nv21[y * width + x] & 0xff) - 16);
				// x & ~1 picks the pair shared by two neighbouring pixels; in NV21 V comes before
				// U.
				int v = (nv21[uvRow + (x & ~1)] & 0xff) - 128;
				int u = (nv21[uvRow + (x & ~1) + 1] & 0xff) - 128;
				argb[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | clamp(yy + 1634 * v) << 16
						| clamp(yy - 833 * v - 400 * u) << 8 | clamp(yy + 2066 * u);
			}
		}
		return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.JPEG, quality, stream);
	}

	private static int clamp(int c) {
		c >>= 10;
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}
}
