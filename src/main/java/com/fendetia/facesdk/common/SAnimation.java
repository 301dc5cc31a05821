/*
 * Factory for view animations: slide-in and slide-out moves of one view height, plain 300 ms
 * fades, and a blinking fade tied to the registration screen views.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

public class SAnimation {

	public static Animation animShow(Context cxt, int time) {

		Animation mAnim;
		// Slides from one view height above down into place, waits time ms before running for time
		// ms, and overshoots at the end.
		mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		mAnim.setStartOffset(time);
		mAnim.setDuration(time);
		mAnim.setInterpolator(cxt,
				android.R.anim.overshoot_interpolator);

		return mAnim;

	}

	public static Animation alphaShow() {
		AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
		alpha.setDuration(300);
		return alpha;
	}
	
	public static Animation alphaHide() {
		AlphaAnimation alpha = new AlphaAnimation(1f, 0.1f);
		alpha.setDuration(300);
		return alpha;
	}

	public static Animation animHide(Context cxt, int time) {
		Animation mAnim;
		// Mirrors animShow by sliding up one view height, with no start delay and an anticipate
		// curve.
		mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);

		mAnim.setDuration(time);
		mAnim.setInterpolator(cxt,
				android.R.anim.anticipate_interpolator);

		return mAnim;
	}

	public static Animation animAlpha(ImageView done,FaceRegistView facesregistFrameView,
			TextView guideTxt) {
		Animation mAnim;
		mAnim = new AlphaAnimation(0.1f, 1f);
		mAnim.setDuration(300);
		// Six repeats in reverse mode give seven 300 ms passes, about 2.1 seconds of blinking, and
		// the listener holds the three views passed in.
		mAnim.setRepeatCount(6);
		mAnim.setRepeatMode(AlphaAnimation.REVERSE);
		mAnim.setAnimationListener(new RegistAnimationListener(done,guideTxt,facesregistFrameView));
		return mAnim;
	}
}
