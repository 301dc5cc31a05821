/*
 * Animation callback that acts only when the animation ends: it hides an image view and a text
 * view, each with an alpha-hide animation attached, and resets three FaceRegistView fields,
 * setting the counter to zero and two flags to true.
 */
package com.fendetia.facesdk.common;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

final class RegistAnimationListener implements Animation.AnimationListener {

    final ImageView imageView;
    final TextView textView;
    final FaceRegistView faceRegistView;

    RegistAnimationListener(ImageView imageView, TextView textView, FaceRegistView faceRegistView) {
        this.imageView = imageView;
        this.textView = textView;
        this.faceRegistView = faceRegistView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fade animation is attached and the view is set GONE right after it.
        imageView.setAnimation(SAnimation.alphaHide());
        imageView.setVisibility(View.GONE);
        textView.setAnimation(SAnimation.alphaHide());
        textView.setVisibility(View.GONE);
        // These fields are written directly on the shared view, so they change on the thread that
        // delivers animation callbacks.
        faceRegistView.sCount = 0;
        faceRegistView.sIsStart = true;
        faceRegistView.sSavePic = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
