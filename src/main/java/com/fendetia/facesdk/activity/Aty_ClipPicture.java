/*
 * Shows a picture chosen by the caller so the user can crop it, then saves the crop as an avatar.
 * invokeToFaceRegist passes the image path and phone number as "path" and "phone" extras, which
 * initData reads back. initActions scales the image to the screen, turns it upright using its EXIF
 * orientation, and puts it in the ClipImageView. btnSave crops the image, stores it through
 * SuperIDUtils.saveBitmap keyed by the phone number, records the file path in Cache under
 * "avatarpath", and returns RESULT_OK.
 */
package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Aty_ClipPicture extends BaseActivity {
	private ClipImageView clipImageView;
	private TextView mTvBarTitle;
	String imagePath;
	String phoneNumber;

	/**
	 * The requestcode comes back to the caller's onActivityResult. The extra keys here must match
	 * the ones read in initData.
	 */
	public static void invokeToFaceRegist(Activity context, String path,
			String phoneNum, int requestcode) {
		Intent intent = new Intent(context, Aty_ClipPicture.class);
		intent.putExtra("path", path);
		intent.putExtra("phone", phoneNum);
		context.startActivityForResult(intent, requestcode);
	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_clippic");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isSet = false;
		super.onCreate(savedInstanceState);
		// Forces portrait whenever the activity opens in landscape.
		if (isLand()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		// With no extras, both fields stay null, so initActions takes the empty-path branch and
		// closes the screen.
		if (extras != null) {
			imagePath = extras.getString("path");
			phoneNumber = extras.getString("phone");
		}
	}

	@Override
	protected void initView() {
		findViewById("btn_save").setVisibility(View.VISIBLE);
		clipImageView = (ClipImageView) findViewById("src_pic");
		mTvBarTitle = (TextView) findViewById("bar_title");
		mTvBarTitle
				.setText(MResource.getStringId(this, "superid_action_clip"));
	}

	@Override
	protected void initActions() {
		// A null or empty path finishes the activity and shows the "picture not found" toast.
		if (!TextUtils.isEmpty(imagePath)) {
			Bitmap bitmap = SuperIDUtils.getBitmapByPath(this, imagePath);
			int rotateDegree = getExifRotation(imagePath);
			// If decoding fails, the screen stays open with an empty clip view and does not
			// finish.
			if (bitmap != null) {
				// The image is scaled down before rotating, so the rotation copy is made from the
				// smaller bitmap. The bound is the second entry of getScreenSizeArray.
				Bitmap zoomed = SuperIDUtils.zoomBitmaptoMin(bitmap,
						SuperIDUtils.getScreenSizeArray(this)[1]);
				Bitmap rotated = rotateBitmapByDegree(zoomed, rotateDegree);
				clipImageView.setImageBitmap(rotated);
			}
		} else {
			finish();
			Toast.makeText(this, MResource.getIdByName(
							getApplication(), "string", "superid_tips_picnotexist"),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns the EXIF orientation tag into clockwise degrees, for example ORIENTATION_ROTATE_270
	 * gives 270. Normal, flipped or missing tags and any IOException all give 0.
	 */
	private int getExifRotation(String imagePath) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(imagePath);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy made with filtering. If memory runs out, it falls back to the input.
	 * The input is recycled only when a different bitmap is returned, so callers must use only the
	 * return value afterwards.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	public void btnBack(View v) {
		finish();
	}

	/**
	 * When clip returns null, the activity finishes without setting a result, so the caller sees a
	 * cancel.
	 */
	public void btnSave(View v) {
		Bitmap clipBitmap = clipImageView.clip();
		if (clipBitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The crop is encoded at full JPEG quality and decoded again. The decoded bitmap is
			// what gets saved, at quality 80.
			clipBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] array = baos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0,
					array.length);
			// 基本压缩
			Cache.saveCached(Aty_ClipPicture.this, "avatarpath",
					SuperIDUtils.saveBitmap(bitmap, phoneNumber, 80).getPath());
			// The result carries only isTakePhoto=true. The image itself is handed over through
			// the saved file and the cached "avatarpath" entry.
			Intent intent = new Intent();
			intent.putExtra("isTakePhoto", true);
			// Both bitmaps are recycled only after saveBitmap has written the file.
			clipBitmap.recycle();
			bitmap.recycle();
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
}
