/*
 * Stand-in for the APICloud engine's UZModuleContext: one JS call's arguments (a JSON object) and its
 * callback. success() hands a reply to the JS side; with deleteJsFunction false the callback stays
 * for more replies (events).
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

public class UZModuleContext {

	/** The JS side of the call: receives every reply. */
	public interface JsCallback {
		void onReply(JSONObject json, boolean deleteJsFunction);
	}

	private final UZWebView mWebView;
	private final JSONObject mArgs;
	private final JsCallback mCallback;

	public UZModuleContext(UZWebView webView, JSONObject args, JsCallback callback) {
		mWebView = webView;
		mArgs = args;
		mCallback = callback;
	}

	public final void success(JSONObject json, boolean deleteJsFunction) {
		synchronized (mCallback) {
			mCallback.onReply(json, deleteJsFunction);
		}
	}

	public final String optString(String name) {
		return mArgs.optString(name);
	}

	public final String optString(String name, String fallback) {
		return mArgs.optString(name, fallback);
	}

	public final boolean optBoolean(String name, boolean fallback) {
		return mArgs.optBoolean(name, fallback);
	}

	public final double optDouble(String name) {
		return mArgs.optDouble(name);
	}

	public String makeRealPath(String path) {
		return mWebView.makeRealPath(path);
	}
}
