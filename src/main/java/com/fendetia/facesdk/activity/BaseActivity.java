package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;

/**
 * Base of the SDK screens: sets the layout from getContentLayoutId, then runs initData, initView
 * and initActions in that order, so each step can use what the previous one set up.
 */
public abstract class BaseActivity extends Activity {

	protected Context mContext;
	protected ExperientialAnalytics mEAnalytics;
	/**
	 * The bundle onCreate received; null on a first start.
	 */
	protected Bundle savedInstanceState;
	/**
	 * Subclasses clear it before super.onCreate when they set their orientation themselves.
	 */
	protected boolean isSet = true;
	protected boolean isLandscape;

	protected abstract int getContentLayoutId();

	protected abstract void initData();

	protected abstract void initView();

	protected abstract void initActions();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept because initData, initView and initActions take no bundle parameter.
		this.savedInstanceState = savedInstanceState;
		mContext = this;
		mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(getApplicationContext());
		// Read before setContentView, so getContentLayoutId can already choose a layout by
		// orientation.
		isLandscape = isLand();
		// The layout must be set before initView, whose view lookups need it.
		setContentView(getContentLayoutId());
		initData();
		initView();
		initActions();
	}

	/**
	 * Finds a view by its id name, resolved in the host package.
	 */
	protected View findViewById(String name) {
		return findViewById(MResource.getId(this, name));
	}

	protected boolean isLand() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
