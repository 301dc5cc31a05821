package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store, kept in one SharedPreferences file so logins, the app token and the
 * first-step flag survive restarts. Writes are serialised on one lock because the face tracking
 * thread writes while the UI thread reads.
 */
public class Cache {
	private static final String PREFS_NAME = "superid_cache";
	private static final Object LOCK = new Object();

	/**
	 * Looked up on every call rather than held, so any Context works and none is retained.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Never returns null: an absent key reads as "", an int entry as its decimal text.
	 */
	public static String getCached(Context context, String key) {
		Object value;
		synchronized (LOCK) {
			// getAll returns the entry whatever type it was saved with, so a key of another type
			// does not throw ClassCastException as getString would.
			value = prefs(context).getAll().get(key);
		}
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * Reads an int entry; a numeric string entry is parsed, anything else gives def.
	 */
	public static int getIntCached(Context context, String key, int def) {
		Object value;
		synchronized (LOCK) {
			value = prefs(context).getAll().get(key);
		}
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.parseInt(((String) value).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	/**
	 * Saves alternating key and value arguments in one commit; a null value is stored as "" so
	 * readers can compare it without a null check.
	 */
	public static void saveCached(Context context, String... keyValuePairs) {
		synchronized (LOCK) {
			SharedPreferences.Editor editor = prefs(context).edit();
			// An odd argument count leaves the last key unsaved, because the loop needs both
			// halves of a pair.
			for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
				String value = keyValuePairs[i + 1];
				editor.putString(keyValuePairs[i], value == null ? "" : value);
			}
			// commit writes synchronously, so the file holds the values when this call returns.
			editor.commit();
		}
	}

	public static void saveIntCached(Context context, String key, int value) {
		synchronized (LOCK) {
			prefs(context).edit().putInt(key, value).commit();
		}
	}

	/**
	 * All keys go in one commit; a key that is absent is simply ignored.
	 */
	public static void deleCached(Context context, String... keys) {
		synchronized (LOCK) {
			SharedPreferences.Editor editor = prefs(context).edit();
			for (String key : keys) {
				editor.remove(key);
			}
			editor.commit();
		}
	}
}
