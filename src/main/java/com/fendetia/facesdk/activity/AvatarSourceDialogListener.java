/*
 * Acts on the avatar chooser's choice. Index 0 starts a gallery pick, index 1 starts a camera
 * capture into a new MediaStore entry, and index 2 does nothing. The request codes used here, 1
 * for the gallery and 0 for the camera, are what the activity's result handler receives.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
	final AvatarPickClickListener clickListener;
	AvatarSourceDialogListener(AvatarPickClickListener c){clickListener = c;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 从相册选取
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			clickListener.userinfo.startActivityForResult(intent,
					1); // 启动选取动作
			break;
		case 1:
			// 调用拍照
			// 定义图片存储uri
			clickListener.userinfo.mContentResolver = clickListener.userinfo.getContentResolver();
			// The URI is kept on the activity because, with EXTRA_OUTPUT, the camera writes the
			// photo to that URI rather than returning it in the result.
			clickListener.userinfo.cameraUri = clickListener.userinfo
					.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new ContentValues());
			// insert returns null when the provider cannot create the row, and the same error
			// toast is then shown as for a rejected intent.
			if (clickListener.userinfo.cameraUri != null) {
				Intent camera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT,
						clickListener.userinfo.cameraUri);
				if (SuperIDUtils.isIntentSafe(clickListener.userinfo, camera)) {
					clickListener.userinfo.startActivityForResult(camera,
							0);
				} else {

					Toast.makeText(
							clickListener.userinfo,
							MResource.getIdByName(clickListener.userinfo
									.getApplication(), "string",
									"superid_tips_takepicerror"),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(
						clickListener.userinfo,
						MResource.getIdByName(clickListener.userinfo
								.getApplication(), "string",
								"superid_tips_takepicerror"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// The cancel item needs no action, because a list dialog closes itself after an item is
		// tapped.
		case 2:
			break;
		}
	}

}
