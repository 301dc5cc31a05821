package com.fendetia.facesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkActive;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkLogout;
import com.fendetia.facesdk.net.MsdkOpenIDAuthorized;
import com.fendetia.facesdk.net.MsdkUidAuthorized;
import com.fendetia.facesdk.net.MsdkUpdateAppInfo;
import com.fendetia.facesdk.net.MsdkUpdateAppUid;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SDK's facade for host apps and the APICloud module. Each call starts the matching net/Msdk*
 * request with the tokens in the Cache and leaves in the Cache what the caller reads next.
 * Callbacks arrive on the UI thread, as the Msdk callbacks do.
 */
public class SuperID {

	public interface SuccessCallback {
		/**
		 * @param data the new app token; implementers read the Cache instead
		 */
		void onSuccess(String data);
	}

	public interface FailCallback {
		void onFail();
	}

	public interface IntSuccessCallback {
		void onSuccess(int result);
	}

	public interface IntFailCallback {
		void onFail(int code);
	}

	/** File holding the saved login outside business mode (see AuthTokenSuccessCallback). */
	private static final String LOGIN_RECORD_FILE = "a089ddpew3fd0m8hg.bin";
	/** Cache keys of the app credentials that requestApptoken reuses. */
	private static final String KEY_APP_ID = "sdk_app_id";
	private static final String KEY_APP_SECRET = "sdk_app_secret";

	/**
	 * Eagerly created singleton; the static methods below do not use it.
	 */
	private static final SuperID instance = new SuperID();

	/**
	 * Fixed values: getIsbusiness always returns "false" and getFaceLimit always returns 0.
	 */
	private final String isbusiness = "false";
	private final int faceLimit = 0;

	private SuperID() {
	}

	public static SuperID getInstance() {
		return instance;
	}

	/**
	 * "true" for business accounts, which get no auto-login; this SDK build serves consumer
	 * accounts only.
	 */
	public String getIsbusiness() {
		return isbusiness;
	}

	/**
	 * Minimum face width, in frame pixels, that counts as a face; 0 accepts every face.
	 */
	public int getFaceLimit() {
		return faceLimit;
	}

	public static void setDebugMode(boolean debug) {
		// This sets a static flag, so it holds for every later DebugMode call in the process.
		DebugMode.isshow = debug;
	}

	/**
	 * Logs an activation of the host app. Skipped until an app token is cached, since the server
	 * refuses the call without one.
	 */
	public static void recordActive(Context context) {
		String appToken = Cache.getCached(context, "app_token");
		// Compared with "" rather than null-checked: this relies on getCached giving "" for an
		// absent key.
		if (appToken.equals("")) {
			DebugMode.debug("recordActive: no app_token yet");
			return;
		}
		new MsdkActive(context, appToken, new MsdkActive.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject resultJo) {
				DebugMode.debug("active recorded");
			}
		}, new MsdkActive.FailCallback() {
			@Override
			public void onFail(JSONObject resultJo) {
				DebugMode.debug("active not recorded");
			}
		});
	}

	/**
	 * Registers the app: keeps the credentials for later token renewals and fetches the app token
	 * into the Cache ("app_token"). Missing credentials do nothing.
	 */
	public static void initFaceSDK(Context context, String appId, String appSecret) {
		if (appId == null || appId.equals("") || appSecret == null || appSecret.equals("")) {
			DebugMode.error("initFaceSDK: AppID and AppSecret are required");
			return;
		}
		// Saved before the request, so requestApptoken can renew the token later even if this
		// first fetch fails.
		Cache.saveCached(context, KEY_APP_ID, appId, KEY_APP_SECRET, appSecret);
		SuperIDUtils.getSidDeviceID(context);
		// With no success callback, the token only lands in the Cache, and a failure is only
		// logged.
		fetchAppToken(context, null, new FailCallback() {
			@Override
			public void onFail() {
				DebugMode.error("initFaceSDK: no app token");
			}
		});
	}

	/**
	 * Fetches a new app token with the credentials given to initFaceSDK. "app_token" is cached
	 * before onSuccess runs; any failure, including no earlier initFaceSDK, gives onFail.
	 */
	public static void requestApptoken(Context context, SuccessCallback successCallback,
			final FailCallback failCallback) {
		fetchAppToken(context, successCallback, failCallback);
	}

	private static void fetchAppToken(final Context context, final SuccessCallback successCallback,
			final FailCallback failCallback) {
		String appId = Cache.getCached(context, KEY_APP_ID);
		String appSecret = Cache.getCached(context, KEY_APP_SECRET);
		if (appId.equals("") || appSecret.equals("")) {
			DebugMode.error("requestApptoken: initFaceSDK first");
			// Posted rather than called, so onFail arrives on the main thread after this method
			// returns, as a network failure would.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (failCallback != null)
						failCallback.onFail();
				}
			});
			return;
		}
		new MsdkAppToken(context, appId, appSecret, "Android", context.getPackageName(),
				getAndroidKey(context), Build.MODEL, getDeviceInfo(),
				new MsdkAppToken.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject resultJo) {
						// A null result or an empty token counts as failure, and the cached
						// app_token stays as it was.
						String appToken = resultJo == null ? "" : resultJo.optString("app_token");
						if (appToken.equals("")) {
							if (failCallback != null)
								failCallback.onFail();
							return;
						}
						Cache.saveCached(context, "app_token", appToken);
						// A missing or 0 "expired" keeps the earlier cached value.
						if (resultJo.optInt("expired") != 0)
							Cache.saveIntCached(context, "expired", resultJo.optInt("expired"));
						if (successCallback != null)
							successCallback.onSuccess(appToken);
					}
				}, new MsdkAppToken.FailCallback() {
					@Override
					public void onFail() {
						if (failCallback != null)
							failCallback.onFail();
					}
				});
	}

	/**
	 * 1 = the user of this open id has authorized the app, 2 = has not; other codes as sent.
	 */
	public static void isOpenIDAuthorized(Context context, String openId,
			final IntSuccessCallback successCallback, final IntFailCallback failCallback) {
		new MsdkOpenIDAuthorized(context, Cache.getCached(context, "app_token"), openId,
				new MsdkOpenIDAuthorized.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						// Neither callback is null-checked here, unlike in requestApptoken, so
						// both are required.
						successCallback.onSuccess(code);
					}
				}, new MsdkOpenIDAuthorized.FailCallback() {
					@Override
					public void onFail(int code) {
						failCallback.onFail(code);
					}
				});
	}

	/**
	 * 1 = the user with this app uid has authorized the app, 2 = has not.
	 */
	public static void isUidAuthorized(Context context, String uid,
			final IntSuccessCallback successCallback, final IntFailCallback failCallback) {
		new MsdkUidAuthorized(context, Cache.getCached(context, "app_token"), uid,
				new MsdkUidAuthorized.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						successCallback.onSuccess(code);
					}
				}, new MsdkUidAuthorized.FailCallback() {
					@Override
					public void onFail(int code) {
						failCallback.onFail(code);
					}
				});
	}

	/**
	 * Ends the logged-in user's session with this app on the server (user/sdk_logout) and, once
	 * the server agrees, forgets the login here too. Codes pass through: 1007 when the access
	 * token has expired (checked locally), 1000 when the server cannot be reached.
	 */
	public static void userCancelAuthorization(final Context context,
			final IntSuccessCallback successCallback, final IntFailCallback failCallback) {
		new MsdkLogout(context, Cache.getCached(context, "app_token"),
				Cache.getCached(context, "access_token"), new MsdkLogout.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						// Cleared before the caller hears of success, so it already sees a
						// logged-out Cache.
						clearLogin(context);
						successCallback.onSuccess(code);
					}
				}, new MsdkLogout.FailCallback() {
					@Override
					public void onFail(int code) {
						failCallback.onFail(code);
					}
				});
	}

	/**
	 * Logs out without waiting: the server is told when the access token is still valid, and the
	 * local login (tokens, phone, saved record) is dropped at once so no auto-login follows.
	 */
	public static void faceLogout(Context context) {
		// Built first: MsdkLogout reads the token and its expiry while they are still cached.
		new MsdkLogout(context, Cache.getCached(context, "app_token"),
				Cache.getCached(context, "access_token"), new MsdkLogout.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						DebugMode.debug("logged out: " + code);
					}
				}, null);
		// This runs whatever the server answers; with a null fail callback, a failed server logout
		// is never reported.
		clearLogin(context);
	}

	private static void clearLogin(Context context) {
		// Only login entries go; app_token and the app credentials stay, so no new initFaceSDK is
		// needed.
		Cache.deleCached(context, "access_token", "access_token_expired", "phone", "uid", "open_id");
		SuperIDUtils.writeTempFile(LOGIN_RECORD_FILE, "");
	}

	public static void updateAppUid(Context context, String uid,
			final IntSuccessCallback successCallback, final IntFailCallback failCallback) {
		// Sends uid with the cached app and access tokens; both callbacks are required, as there
		// is no null check.
		new MsdkUpdateAppUid(context, Cache.getCached(context, "app_token"),
				Cache.getCached(context, "access_token"), uid, new MsdkUpdateAppUid.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						successCallback.onSuccess(code);
					}
				}, new MsdkUpdateAppUid.FailCallback() {
					@Override
					public void onFail(int code) {
						failCallback.onFail(code);
					}
				});
	}

	public static void updateAppInfo(Context context, String info,
			final IntSuccessCallback successCallback, final IntFailCallback failCallback) {
		new MsdkUpdateAppInfo(context, Cache.getCached(context, "app_token"),
				Cache.getCached(context, "access_token"), info, new MsdkUpdateAppInfo.SuccessCallback() {
					@Override
					public void onSuccess(int code) {
						successCallback.onSuccess(code);
					}
				}, new MsdkUpdateAppInfo.FailCallback() {
					@Override
					public void onFail(int code) {
						failCallback.onFail(code);
					}
				});
	}

	/**
	 * Builds the JSON object text of alternating key and value arguments, e.g.
	 * formatInfo(ctx, "name", "Li", "avatar", url); a null value becomes "".
	 */
	public static String formatInfo(Context context, String... keyValuePairs) {
		JSONObject info = new JSONObject();
		try {
			// i + 1 < length drops a trailing key with no value, e.g. ("a", "1", "b") gives
			// {"a":"1"}.
			for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
				info.put(keyValuePairs[i], keyValuePairs[i + 1] == null ? "" : keyValuePairs[i + 1]);
			}
		} catch (JSONException e) {
			// A null key throws here and ends the loop; the pairs before it are still returned.
			DebugMode.error("formatInfo: " + e);
		}
		return info.toString();
	}

	/**
	 * SHA-1 of the app's signing certificate, upper-case hex with colons; "" when unknown.
	 */
	@SuppressWarnings("deprecation")
	private static String getAndroidKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			// Only the first signature is hashed; any further signers are left out of the key.
			if (signatures == null || signatures.length == 0)
				return "";
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				if (sb.length() > 0)
					sb.append(':');
				// 20 digest bytes give 40 hex digits plus 19 colons, 59 characters in all.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
			// Any failure sends "" to the server as the key, so the token request is still made.
			return "";
		}
	}

	private static String getDeviceInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("manufacturer", Build.MANUFACTURER);
			info.put("model", Build.MODEL);
			info.put("os_version", Build.VERSION.RELEASE);
			// sdk_int goes in as a number and the rest as strings; a null Build value leaves its
			// key out.
			info.put("sdk_int", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			DebugMode.error("deviceInfo: " + e);
		}
		return info.toString();
	}
}
