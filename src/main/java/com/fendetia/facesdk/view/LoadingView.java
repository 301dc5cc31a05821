package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.fendetia.facesdk.common.MResource;

/**
 * In-page loading tip: a dim mask that blocks touches, over a switcher whose first child is a
 * spinner with text and whose second child is a result icon with text.
 */
public class LoadingView extends RelativeLayout {

	/**
	 * How long a result stays up before hideLoading(activity, true) steps back and hides it;
	 * shorter than the 500 ms after which callers post their next step.
	 */
	private static final long RESULT_SHOW_TIME = 400L;

	/**
	 * Drawable ids for showLoadingNext.
	 */
	public int mResAlertSuccessImg;
	public int mResAlertFailImg;
	ViewAnimator mSwitcher;
	View loadingMask;
	private TextView loadingText;
	private ImageView resultImage;
	private TextView resultText;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout", "superid_view_loading"), this, true);
		loadingMask = findViewById(MResource.getIdByName(context, "id", "loading_mask"));
		mSwitcher = (ViewAnimator) findViewById(MResource.getIdByName(context, "id",
				"loading_switcher"));
		loadingText = (TextView) findViewById(MResource.getIdByName(context, "id", "loading_text"));
		resultImage = (ImageView) findViewById(MResource.getIdByName(context, "id",
				"loading_resultimg"));
		resultText = (TextView) findViewById(MResource.getIdByName(context, "id",
				"loading_resulttext"));
		mResAlertSuccessImg = MResource.getIdByName(context, "drawable", "superid_loading_success");
		mResAlertFailImg = MResource.getIdByName(context, "drawable", "superid_loading_fail");
	}

	public void showLoading(String text) {
		// A pending dismiss belongs to an earlier tip and must not hide this one.
		mHandler.removeCallbacksAndMessages(null);
		loadingText.setText(text);
		mSwitcher.setDisplayedChild(0);
		loadingMask.setVisibility(View.VISIBLE);
		mSwitcher.setVisibility(View.VISIBLE);
	}

	public void showLoadingNext(String text, int imgResId) {
		mHandler.removeCallbacksAndMessages(null);
		resultImage.setImageResource(imgResId);
		resultText.setText(text);
		mSwitcher.setDisplayedChild(1);
		loadingMask.setVisibility(View.VISIBLE);
		mSwitcher.setVisibility(View.VISIBLE);
	}

	/**
	 * afterResult true leaves a result shown briefly, then steps the switcher back; false hides
	 * at once.
	 */
	public void hideLoading(Activity activity, boolean afterResult) {
		LoadingDismissRunnable dismiss = new LoadingDismissRunnable(this, activity, afterResult);
		if (afterResult) {
			mHandler.postDelayed(dismiss, RESULT_SHOW_TIME);
		} else {
			mHandler.removeCallbacksAndMessages(null);
			dismiss.run();
		}
	}
}
