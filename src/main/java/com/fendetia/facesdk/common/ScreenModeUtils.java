package com.fendetia.facesdk.common;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Night mode for the face scan: the screen is turned to full brightness so it lights the face,
 * and the window's own setting is put back afterwards.
 */
public class ScreenModeUtils {
	private final Context mContext;
	private float mSavedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
	private boolean mNightMode;

	public ScreenModeUtils(Context context) {
		this.mContext = context;
	}

	/**
	 * Only an Activity has a window; with any other Context both switches do nothing.
	 */
	private Window getWindow() {
		return (mContext instanceof Activity) ? ((Activity) mContext).getWindow() : null;
	}

	public void setOnNightMode() {
		Window window = getWindow();
		if (window == null) {
			return;
		}
		WindowManager.LayoutParams lp = window.getAttributes();
		// Saved only on the first switch, so calling twice does not lose the original value.
		if (!mNightMode) {
			mSavedBrightness = lp.screenBrightness;
			mNightMode = true;
		}
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		window.setAttributes(lp);
	}

	public void setOffNightMode() {
		Window window = getWindow();
		if (window == null || !mNightMode) {
			return;
		}
		WindowManager.LayoutParams lp = window.getAttributes();
		// Puts back what the window had before night mode, e.g. BRIGHTNESS_OVERRIDE_NONE to follow
		// the system setting again.
		lp.screenBrightness = mSavedBrightness;
		window.setAttributes(lp);
		mNightMode = false;
	}
}
