/*
 * Hides the loading mask and switcher when run, optionally stepping mSwitcher back to its previous
 * child first.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.view.View;

class LoadingDismissRunnable implements Runnable {

	final LoadingView loadingView;
	final Activity activity;
	final boolean switchPrevious;
	
	LoadingDismissRunnable(final LoadingView loadingView, Activity activity, boolean switchPrevious) {
		this.loadingView = loadingView;
		this.activity = activity;
		this.switchPrevious = switchPrevious;
	}
	
	@Override
	public void run() {
		// Nothing is touched once the activity is finishing.
		if(!activity.isFinishing()){
			if (switchPrevious) {
				loadingView.mSwitcher.showPrevious();
			}
			loadingView.loadingMask.setVisibility(View.GONE);
			loadingView.mSwitcher.setVisibility(View.GONE);
		}
	}

}
