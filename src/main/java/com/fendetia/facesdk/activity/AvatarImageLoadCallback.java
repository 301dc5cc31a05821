/*
 * Shows a bitmap from AsyncBitmapLoader in the ImageView that the loader passes back. Before that,
 * it runs the bitmap through SuperIDUtils.getRoundedCornerBitmap with the value 480.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

class AvatarImageLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	final Aty_EditUserinfo userinfo;
	AvatarImageLoadCallback(Aty_EditUserinfo u){userinfo = u;}
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {

		imageView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(
				bitmap, 480));
	}
}
