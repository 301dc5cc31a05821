package com.fendetia.facesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * SuperIdFaceCheck with the tracker it builds: a face in a 640x480 NV21 frame is found and
 * aligned to the camera (through common.Utils, whose static block loads the native libraries);
 * a blank frame has none.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperIdFaceCheckTest {

	/** Gray background with a bright oval "face" at (cx, cy), dark eyes and mouth. */
	private static byte[] frame(boolean withFace) {
		// The NV21 frame holds 640*480 = 307200 luma bytes followed by 153600 interleaved chroma
		// bytes.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		// A value of 128 in every byte gives neutral chroma and a flat gray blank frame with
		// nothing to detect.
		Arrays.fill(nv21, (byte) 128);
		if (!withFace)
			return nv21;
		// Only the luma plane is darkened, so the chroma stays neutral.
		Arrays.fill(nv21, 0, 640 * 480, (byte) 60);
		int cx = 400, cy = 200, rx = 70, ry = 90;
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				double dx = (x - cx) / (double) rx, dy = (y - cy) / (double) ry;
				if (dx * dx + dy * dy <= 1)
					nv21[y * 640 + x] = (byte) 200;
				// The eyes sit 25 px above the centre and 28 px to each side. They are drawn after
				// the oval, so they overwrite it.
				boolean eye = Math.abs(y - (cy - 25)) < 8 && (Math.abs(x - (cx - 28)) < 12 || Math.abs(x - (cx + 28)) < 12);
				boolean mouth = Math.abs(y - (cy + 45)) < 6 && Math.abs(x - cx) < 25;
				if (eye || mouth)
					nv21[y * 640 + x] = (byte) 30;
			}
		}
		return nv21;
	}

	@Test
	public void findsTheFaceInAFrameAndNoneInABlankOne() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The core face right is put in the cache before the instance is made.
		Cache.saveCached(ctx, "app_action", "{\"canUseCoreFaceSDK\":true}");
		SuperIdFaceCheck check = SuperIdFaceCheck.getInstance(ctx);

		// The frame comes from the back camera and is turned by 90 degrees.
		ArrayList faces = check.checkFace(frame(true), Camera.CameraInfo.CAMERA_FACING_BACK, 90, 1);
		assertEquals(1, faces.size());
		Rect bound = ((SuperIdFace) faces.get(0)).bound;
		// The oval spans x 330..470, y 110..290 in the frame; turned by 90 degrees into a portrait
		// 480x640 frame it spans x 190..370 and y 330..470 (8 px cells make the box up to 8 px wider).
		assertTrue(bound.toShortString(), Math.abs(bound.left - 190) <= 10 && Math.abs(bound.right - 370) <= 10);
		assertTrue(bound.toShortString(), Math.abs(bound.top - 330) <= 10 && Math.abs(bound.bottom - 470) <= 10);
		// Each face carries five landmark points.
		assertEquals(5, ((SuperIdFace) faces.get(0)).points.length);

		// A frame with no face gives an empty list, not null.
		assertTrue(check.checkFace(frame(false), Camera.CameraInfo.CAMERA_FACING_BACK, 90, 1).isEmpty());
	}
}
