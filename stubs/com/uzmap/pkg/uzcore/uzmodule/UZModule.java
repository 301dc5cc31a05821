/*
 * Stand-in for the APICloud engine's UZModule: the base of a JS module class. The engine builds it
 * over a UZWebView; the module reads the app's feature config and starts activities whose results
 * come back to its onActivityResult.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	protected Activity mContext;
	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
		mContext = (Activity) webView.getContext();
	}

	public final Activity getContext() {
		return mContext;
	}

	/** The param's value in the app's feature config, or null when absent. */
	public String getFeatureValue(String feature, String param) {
		return mWebView.getFeatureValue(feature, param);
	}

	public final void startActivityForResult(Intent intent, int requestCode) {
		mWebView.startActivityForResult(this, intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
