package com.fendetia.facesdk.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Helpers shared by the SDK's screens: rights granted to the app, screen and device facts,
 * bitmaps and files under SDKConfig.TEMP_PATH, and phone number handling.
 */
public class SuperIDUtils {

	/** Width and height of the camera frame in its sensor orientation. */
	private static final int FRAME_WIDTH = 640;
	/**
	 * nv21ToBitmap is called with these sizes only, so the preview must deliver 640x480 frames for
	 * the Y and V/U planes to line up.
	 */
	private static final int FRAME_HEIGHT = 480;

	/** China's mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
	private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** Other countries' numbers without the country code: 4 to 14 digits. */
	private static final Pattern INTL_MOBILE = Pattern.compile("^\\d{4,14}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	/** Country code used for a number given without one. */
	private static final String DEFAULT_COUNTRY_CODE = "86";

	// ---- rights, screen and device ----

	/**
	 * Whether the app_action cached from the last server reply grants the right. app_action is
	 * the text of a JSON object of booleans; an absent right or unreadable text grants nothing.
	 */
	public static boolean appActionRight(Context context, String right) {
		// optBoolean also gives false when the value is present but is neither a boolean nor
		// "true"/"false" text.
		String appAction = Cache.getCached(context, "app_action");
		try {
			return new JSONObject(appAction).optBoolean(right, false);
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * @return {heightPixels, widthPixels} of the display
	 */
	public static int[] getScreenSizeArray(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Height comes first, unlike the usual width-height order; callers read [0] as height.
		return new int[] { dm.heightPixels, dm.widthPixels };
	}

	public static int dipToPixels(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10dp at density 1.5 gives 15, and 3dp gives 5
		// (4.5 + 0.5).
		return (int) (dip * density + 0.5f);
	}

	/**
	 * A stable id for this installation, made once and kept in the cache under "device_id",
	 * where the screens that send it read it.
	 */
	public static String getSidDeviceID(Context context) {
		String deviceId = Cache.getCached(context, "device_id");
		// Only the first call builds the id; later calls return the cached one, so it changes only
		// when the cache is cleared.
		if (deviceId.equals("")) {
			String androidId = null;
			try {
				androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (RuntimeException e) {
				DebugMode.error("android id: " + e);
			}
			// With an Android id the result depends only on it and the package name, so it comes
			// back the same after the cache is lost; a random seed does not.
			String seed = (androidId == null || androidId.equals("")) ? UUID.randomUUID().toString()
					: androidId + context.getPackageName();
			// nameUUIDFromBytes gives an MD5-based version 3 UUID; without dashes it is 32 hex
			// characters.
			deviceId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
			Cache.saveCached(context, "device_id", deviceId);
		}
		return deviceId;
	}

	// ---- bitmaps and files ----

	/**
	 * Decodes an image file; null when it is missing or not an image.
	 */
	public static Bitmap getBitmapByPath(Context context, String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		// Decoded from the bytes rather than from a file descriptor; the images are a few
		// hundred KB at most.
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			byte[] data = bytes.toByteArray();
			// decodeByteArray returns null for bytes that are not an image, and that null is
			// passed on.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			DebugMode.error("getBitmapByPath: " + e);
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Writes the bitmap as TEMP_PATH/NAME.JPEG (upper-case extension, where the avatar loader
	 * looks) and returns that file. A null bitmap writes nothing.
	 */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) {
		File dir = new File(SDKConfig.TEMP_PATH);
		dir.mkdirs();
		// The file is returned also after a null bitmap or a write error, so its presence does not
		// prove a picture was written.
		File file = new File(dir, name + ".JPEG");
		if (bitmap == null) {
			return file;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// compress throws IllegalArgumentException for a quality outside 0-100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			DebugMode.error("saveBitmap: " + e);
		} finally {
			closeQuietly(out);
		}
		return file;
	}

	/**
	 * Avatar from a portrait capture: the cached face position is in a 480x640 portrait frame.
	 */
	public static Bitmap clipFaceAvatar(Context context, Bitmap bitmap) {
		return clipAvatar(context, bitmap, FRAME_HEIGHT, FRAME_WIDTH);
	}

	/**
	 * Avatar from a landscape capture: the cached face position is in a 640x480 frame.
	 */
	public static Bitmap clipLandFaceAvatar(Context context, Bitmap bitmap) {
		return clipAvatar(context, bitmap, FRAME_WIDTH, FRAME_HEIGHT);
	}

	/**
	 * Cuts a square around the cached "position" (scaled from a frameW x frameH frame to the
	 * bitmap), widened by half the face size so hair and chin are kept. Without a usable position
	 * the centred square is taken. Always returns a new bitmap, so the caller may recycle the
	 * source.
	 */
	private static Bitmap clipAvatar(Context context, Bitmap bitmap, int frameW, int frameH) {
		if (bitmap == null) {
			return null;
		}
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		Rect face = null;
		// Any missing or unreadable entry, or a position lacking one of the four keys, throws and
		// leaves face null.
		try {
			JSONObject position = new JSONObject(Cache.getCached(context, "position"));
			// E.g. a 960x1280 portrait photo with a 480x640 frame gives sx = sy = 2, so a left of
			// 100 becomes 200.
			float sx = bw / (float) frameW;
			float sy = bh / (float) frameH;
			face = new Rect((int) (position.getInt("left") * sx), (int) (position.getInt("top") * sy),
					(int) (position.getInt("right") * sx), (int) (position.getInt("bottom") * sy));
		} catch (JSONException e) {
			DebugMode.debug("no face position, centre crop");
		}
		int side;
		int cx;
		int cy;
		if (face != null && face.width() > 0 && face.height() > 0) {
			// 1.5 times the longer face side: a 200x240 face gives a 360-pixel square.
			side = (int) (Math.max(face.width(), face.height()) * 1.5f);
			cx = face.centerX();
			cy = face.centerY();
		} else {
			side = Math.min(bw, bh);
			cx = bw / 2;
			cy = bh / 2;
		}
		// Capped at the bitmap's shorter side so the square always fits inside it.
		side = Math.min(side, Math.min(bw, bh));
		// Shifted back inside the bitmap rather than shrunk, so a face near the edge sits
		// off-centre: bw 480, side 360, cx 60 gives min(-120, 120) = -120, then 0.
		int left = Math.max(0, Math.min(cx - side / 2, bw - side));
		int top = Math.max(0, Math.min(cy - side / 2, bh - side));
		Bitmap clipped = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		new Canvas(clipped).drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
				new Rect(0, 0, side, side), null);
		return clipped;
	}

	/**
	 * Saves a 640x480 NV21 camera frame, turned by degrees, as the JPEG TEMP_PATH/face.bin that
	 * the face callbacks upload.
	 *
	 * @param quality JPEG quality, 0-100
	 */
	public static void savenv21topic(Context context, byte[] data, int quality, int degrees) {
		// Null or short data makes both helpers return null, which ends up in the check below.
		Bitmap frame = nv21ToBitmap(data, FRAME_WIDTH, FRAME_HEIGHT);
		Bitmap rotated = rotateImage(degrees, frame);
		if (rotated == null) {
			DebugMode.error("savenv21topic: frame not decodable");
			return;
		}
		File dir = new File(SDKConfig.TEMP_PATH);
		dir.mkdirs();
		OutputStream out = null;
		try {
			// The name ends in .bin but the content is JPEG, and each capture replaces the
			// previous one.
			out = new FileOutputStream(new File(dir, "face.bin"));
			rotated.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			DebugMode.error("savenv21topic: " + e);
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * Converts an NV21 frame (Y plane, then interleaved V/U at half resolution) to an ARGB bitmap
	 * with the BT.601 formulas; null when the data is too short.
	 */
	private static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
		// NV21 holds width*height luma bytes plus half as many V/U bytes: 640x480 needs 460800.
		if (nv21 == null || nv21.length < width * height * 3 / 2) {
			return null;
		}
		int[] argb = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Each V/U row serves two image rows, hence y >> 1; it is as wide in bytes as a luma
			// row because V and U alternate at half width.
			int uvRow = width * height + (y >> 1) * width;
			for (int x = 0; x < width; x++) {
				int yy = Math.max(0, (nv21[y * width + x] & 0xff) - 16);
				// x & ~1 picks the even byte of the pair shared by pixels x and x+1; NV21 stores V
				// before U.
				int v = (nv21[uvRow + (x & ~1)] & 0xff) - 128;
				int u = (nv21[uvRow + (x & ~1) + 1] & 0xff) - 128;
				// Fixed point with 10 fractional bits: 1192/1024 ≈ 1.164, 1634 ≈ 1.596, 833 ≈
				// 0.813, 400 ≈ 0.391, 2066 ≈ 2.018.
				int y1192 = 1192 * yy;
				// Sums can leave 0-255, e.g. a bright Y with strong V, so each channel is clamped
				// before packing.
				int r = clamp((y1192 + 1634 * v) >> 10);
				int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
				int b = clamp((y1192 + 2066 * u) >> 10);
				argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}

	/**
	 * A copy turned clockwise by degrees (negative turns anticlockwise); null for a null bitmap.
	 */
	public static Bitmap rotateImage(int degrees, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// Rotating about the origin is enough: createBitmap with a matrix moves the result back
		// into view, and 90 or 270 swap width and height.
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Scales the bitmap down so its longer side is at most maxSide; smaller bitmaps come back
	 * unchanged.
	 */
	public static Bitmap zoomBitmaptoMin(Bitmap bitmap, int maxSide) {
		// The bitmap must not be null here, unlike in the other bitmap helpers.
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (maxSide <= 0 || longer <= maxSide) {
			return bitmap;
		}
		// E.g. 1280x960 with maxSide 640: scale 0.5 gives 640x480.
		float scale = maxSide / (float) longer;
		// The minimum of 1 keeps a very thin bitmap from scaling to a zero side, which
		// createScaledBitmap rejects.
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * A copy with rounded corners; a radius of at least half the side gives a circle.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// A radius beyond half the shorter side would round no further, so it is capped there.
		float r = Math.min(radius, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f);
		// Starts fully transparent so everything outside the rounded shape stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		// SRC_IN keeps the picture only where the white shape was drawn, so the shape must be
		// drawn before the bitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The drawable's own bitmap is returned, not a copy, so recycling the result also affects
		// the drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Colour drawables report -1 as their intrinsic size; the minimum of 1 keeps createBitmap
		// from throwing.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * File path of a picked or captured image: the path of a file: Uri, the media store's file
	 * for a content: Uri, or else a copy of its content under TEMP_PATH. "" when none.
	 */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return "";
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath() == null ? "" : uri.getPath();
		}
		// Any scheme other than content is read as a plain path too.
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri.getPath() == null ? "" : uri.getPath();
		}
		Cursor cursor = null;
		try {
			// The DATA column may be absent, null or a path that is not a file; each case falls
			// through to copying the content.
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).isFile()) {
					return path;
				}
			}
		} catch (RuntimeException e) {
			DebugMode.error("getRealPath query: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return "";
			}
			File dir = new File(SDKConfig.TEMP_PATH);
			dir.mkdirs();
			// A fixed name, so each copy replaces the previous pick; use the path before the next
			// call.
			File copy = new File(dir, "picked_image");
			out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return copy.getAbsolutePath();
		} catch (IOException | RuntimeException e) {
			DebugMode.error("getRealPath copy: " + e);
			return "";
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Replaces TEMP_PATH/file with text.
	 */
	public static void writeTempFile(String file, String text) {
		File dir = new File(SDKConfig.TEMP_PATH);
		dir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, file));
			// Written as UTF-8, the encoding readTempFile decodes with.
			out.write((text == null ? "" : text).getBytes("UTF-8"));
		} catch (IOException e) {
			DebugMode.error("writeTempFile: " + e);
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * The text of TEMP_PATH/file; "" when it is missing or unreadable.
	 */
	public static String readTempFile(String file) {
		File f = new File(SDKConfig.TEMP_PATH, file);
		if (!f.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(f);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			DebugMode.error("readTempFile: " + e);
			return "";
		} finally {
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	// ---- phone, text and input ----

	public static boolean isIntentSafe(Context context, Intent intent) {
		// True when at least one activity matches, so startActivity will not throw
		// ActivityNotFoundException for it.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Shortens a display name to maxWidth, counting a CJK (non-Latin-1) character as two and
	 * ending a shortened name with "..."; null gives "".
	 */
	public static String ellipsizeName(String name, int maxWidth) {
		if (name == null) {
			return "";
		}
		int width = 0;
		for (int i = 0; i < name.length(); i++) {
			// Every char above 0xFF counts as two, not only CJK ones.
			width += name.charAt(i) > 0xff ? 2 : 1;
		}
		if (width <= maxWidth) {
			return name;
		}
		StringBuilder sb = new StringBuilder();
		width = 0;
		for (int i = 0; i < name.length(); i++) {
			int w = name.charAt(i) > 0xff ? 2 : 1;
			// Stops 2 short of maxWidth to leave room for the "...": maxWidth 8 and "abcdefghij"
			// give "abcdef...". A two-wide char that does not fit is dropped whole.
			if (width + w > maxWidth - 2) {
				break;
			}
			sb.append(name.charAt(i));
			width += w;
		}
		return sb.append("...").toString();
	}

	public static boolean isEmail(String email) {
		// Spaces around the address are ignored; the last domain part needs at least two letters.
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * Whether the typed number (without country code), or the number part of the stored form
	 * "86-13800138000" (the phone showRegistView keeps), is a mobile number: China's 11-digit
	 * form, or with international SMS also any 4 to 14 digits. Null is not a number.
	 */
	public static boolean isMobileNO(String number, boolean international) {
		if (number == null) {
			return false;
		}
		String n = number.trim();
		// Everything up to the first '-' is dropped; with no '-' indexOf gives -1 and the whole
		// string is kept.
		n = n.substring(n.indexOf('-') + 1);
		// The Chinese pattern is tried whatever country code was stored.
		if (CHINA_MOBILE.matcher(n).matches()) {
			return true;
		}
		return international && INTL_MOBILE.matcher(n).matches();
	}

	/**
	 * Joins the shown country code ("+86") and the typed number into the stored form
	 * "86-13800138000" (digits only on both sides, no "+", which GET queries would turn into a
	 * space). Without a code the bare number is returned.
	 */
	public static String subStringPhone(String countryCode, String number) {
		// \D strips "+", spaces and dashes: "+86" and "138 0013 8000" give "86-13800138000".
		String code = countryCode == null ? "" : countryCode.replaceAll("\\D", "");
		String digits = number == null ? "" : number.replaceAll("\\D", "");
		return code.equals("") ? digits : code + "-" + digits;
	}

	/**
	 * Inverse of subStringPhone: {country code without "+", number}. A bare number (as an app
	 * may supply it) is taken as Chinese; "+CCNNN" without a separator keeps all digits in the
	 * number part with an empty code, so "+"+[0]+[1] still shows it right.
	 */
	public static String[] resolveStringPhone(String phone) {
		if (phone == null) {
			return new String[] { DEFAULT_COUNTRY_CODE, "" };
		}
		String p = phone.trim();
		int dash = p.indexOf('-');
		if (dash >= 0) {
			return new String[] { p.substring(0, dash).replaceAll("\\D", ""),
					p.substring(dash + 1).replaceAll("\\D", "") };
		}
		if (p.startsWith("+")) {
			// E.g. "+8613800138000" gives {"", "8613800138000"}.
			return new String[] { "", p.replaceAll("\\D", "") };
		}
		// E.g. "138 0013 8000" gives {"86", "13800138000"}.
		return new String[] { DEFAULT_COUNTRY_CODE, p.replaceAll("\\D", "") };
	}

	/**
	 * Mobile country code of the SIM (else of the network); "" when neither is known.
	 */
	public static String getMCC(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String op = tm.getSimOperator();
				// Falls back when the SIM operator is absent or too short to hold three digits,
				// e.g. without a SIM.
				if (op == null || op.length() < 3) {
					op = tm.getNetworkOperator();
				}
				if (op != null && op.length() >= 3) {
					// The country code is the first three digits of the operator text, e.g.
					// "46000" gives "460".
					return op.substring(0, 3);
				}
			}
		} catch (RuntimeException e) {
			DebugMode.error("getMCC: " + e);
		}
		return "";
	}

	/**
	 * The SIM's own number as a Chinese number without "+86"; "" when it is unknown or the
	 * permission is missing.
	 */
	public static String getPhoneFromSim(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String line = tm == null ? null : tm.getLine1Number();
			if (line == null) {
				return "";
			}
			String digits = line.replaceAll("\\D", "");
			// Only a 13-digit number starting with 86 loses that prefix; other numbers come back
			// with all their digits.
			if (digits.startsWith("86") && digits.length() == 13) {
				digits = digits.substring(2);
			}
			return digits;
		} catch (RuntimeException e) {
			// SecurityException without READ_PHONE_STATE / READ_PHONE_NUMBERS / READ_SMS
			return "";
		}
	}

	public static boolean isPermission(Context context, String permission) {
		// Checked against this app's own pid and uid, so any Context of the app gives the same
		// answer.
		return context.checkPermission(permission, Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Shows the soft keyboard for editText, or hides it when show is false.
	 */
	public static void showKeyBoard(boolean show, EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null || editText == null) {
			return;
		}
		if (show) {
			// Focus comes first, since showSoftInput acts on the focused view.
			editText.requestFocus();
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// Only the window token is needed, so hiding works whichever view holds focus.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
