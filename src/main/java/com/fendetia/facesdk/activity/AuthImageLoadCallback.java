/*
 * Shows a bitmap loaded by AsyncBitmapLoader in the auth screen's avatarView. The ImageView
 * argument is ignored, so the target is always that field.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.net.AsyncBitmapLoader;

class AuthImageLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	final Aty_Auth auth;
	AuthImageLoadCallback(Aty_Auth a){auth = a;}
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {

		auth.avatarView.setImageBitmap(bitmap);
	}

}
