/*
 * Detects a double click on the root layout, meaning two clicks under 300 ms apart. It then makes
 * the root non-clickable, hides any popup through hidePopView and, after 800 ms, posts
 * NightModeDelayRunnable to restart detection in night mode.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

class NightModeClickListener implements View.OnClickListener {

    final BaseFaceDetectActivity activity;

    NightModeClickListener(BaseFaceDetectActivity bfdt) {
        activity = bfdt;
    }

    @Override
    public void onClick(View v) {
        // A click more than 300 ms after the first starts a new pair; for example, clicks at 0 and
        // 500 ms trigger nothing.
        if (activity.firstClickTime != 0) {
            if (System.currentTimeMillis() - activity.firstClickTime > 300) {
                activity.clickCount = 0;
            }
        }
        activity.clickCount++;
        if (activity.clickCount == 1) {
            activity.firstClickTime = System.currentTimeMillis();
        } else if (activity.clickCount == 2) {
            activity.secondClickTime = System.currentTimeMillis();
            long clickInterval = activity.secondClickTime - activity.firstClickTime;
            if (clickInterval < 300) {
                activity.mRlroot.setClickable(false);
                activity.hidePopView();
                activity.mHandler.postDelayed(new NightModeDelayRunnable(NightModeClickListener.this), 800);
            }
        }
    }

}
