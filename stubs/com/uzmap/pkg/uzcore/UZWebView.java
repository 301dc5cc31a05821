/*
 * Stand-in for the APICloud engine's UZWebView (com.uzmap.pkg.uzcore), which is not served by any
 * package registry. It holds what the engine gives a module: the host activity, the app's feature
 * config (config.xml's <feature><param>), and the folders that the fs://, cache:// and widget://
 * path schemes point at; and it hands the host activity's results back to the module that asked.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UZWebView {

	private final Activity mActivity;
	private final Map<String, String> mFeatures;
	private final File mWidgetDir;
	private final File mFsDir;
	private final Map<Integer, UZModule> mResultModules = new HashMap<Integer, UZModule>();

	/** Features are keyed "feature.param", e.g. "SuperID.AppID". */
	public UZWebView(Activity activity, Map<String, String> features, File widgetDir, File fsDir) {
		mActivity = activity;
		mFeatures = features;
		mWidgetDir = widgetDir;
		mFsDir = fsDir;
	}

	public Context getContext() {
		return mActivity;
	}

	public String getFeatureValue(String feature, String param) {
		return mFeatures.get(feature + "." + param);
	}

	/** Maps the engine's path schemes to plain absolute file paths; other paths pass through. */
	public String makeRealPath(String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith("fs://")) {
			return new File(mFsDir, path.substring(5)).getAbsolutePath();
		}
		if (path.startsWith("widget://")) {
			return new File(mWidgetDir, path.substring(9)).getAbsolutePath();
		}
		if (path.startsWith("cache://")) {
			return new File(mActivity.getCacheDir(), path.substring(8)).getAbsolutePath();
		}
		if (path.startsWith("file://")) {
			return path.substring(7);
		}
		return path;
	}

	public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
		mResultModules.put(requestCode, module);
		mActivity.startActivityForResult(intent, requestCode);
	}

	/** Called by the host activity with each result; the module that started the request gets it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UZModule module = mResultModules.remove(requestCode);
		if (module != null) {
			module.onActivityResult(requestCode, resultCode, data);
		}
	}
}
