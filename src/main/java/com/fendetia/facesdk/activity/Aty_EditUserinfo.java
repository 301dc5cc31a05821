/*
 * Lets the user set a display name and avatar before going on. It reads the name, an avatar URL
 * and the phone number from the intent. The avatar is loaded from that URL or, when the URL is
 * empty, from the temp file named after the phone number. Camera (request 0) and gallery (request
 * 1) results send the image path to Aty_ClipPicture as request 3 or 4, and their results reload
 * the temp file. btnSave returns result code 202 only when the name is not blank and the temp file
 * exists.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.view.CircleImageView;

import java.io.File;

public class Aty_EditUserinfo extends BaseActivity {

	private TextView mTvBarTitle;
	private TextView phoneTextView;
	private EditText nameEditText;

	public CircleImageView mIvAvatar;
	Button clearNameButton;
	/**
	 * Read when request 0 returns. This class never assigns it, so it must be set before the
	 * camera result arrives.
	 */
	Uri cameraUri = null;
	ContentResolver mContentResolver;
	private String mName;
	private String phoneNumber;
	private String mAvatar;
	private File mFile;
	/**
	 * Copied from the crop screen's result and passed back on save.
	 */
	private boolean mIsTakePhoto;
	/**
	 * Cleared only by a successful save, so that onDestroy skips the analytics upload.
	 */
	private boolean shouldUploadAnalytics = true;
	/**
	 * Load the saved avatar
	 */
	Bitmap avatarBitmap;

	@Override
	protected int getContentLayoutId() {
		return MResource
				.getLayoutId(this, "superid_activity_edituserinfo");
	}

	@Override
	protected void initData() {
		// The "name" extra must be present, since trim is called on it. "avatar" defaults to
		// empty, so the equals check in initView is safe.
		mName = getIntent().getExtras().getString("name").trim();
		mAvatar = getIntent().getExtras().getString("avatar", "");
		phoneNumber = getIntent().getExtras().getString("intent_phonenum");
	}

	@Override
	protected void initView() {
		findViewById("btn_back").setVisibility(View.GONE);
		mTvBarTitle = (TextView) findViewById("bar_title");
		phoneTextView = (TextView) findViewById("tv_phone");
		nameEditText = (EditText) findViewById("ed_name");
		mIvAvatar = (CircleImageView) findViewById("edit_avatar");
		mTvBarTitle.setPadding(60, 0, 0, 0);
		mTvBarTitle.setText(MResource.getStringId(this,
				"superid_title_editinfo"));
		clearNameButton = (Button) findViewById("edit_nameclear");
		nameEditText.setText(mName);
		nameEditText.setSelection(mName.length());
		// Shows "+" followed by the two parts returned by resolveStringPhone.
		phoneTextView
				.setText("+" + SuperIDUtils.resolveStringPhone(phoneNumber)[0]
						+ SuperIDUtils.resolveStringPhone(phoneNumber)[1]);
		mFile = new File(SDKConfig.TEMP_PATH + "/" + phoneNumber + ".JPEG");
		AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
		// A remote avatar URL takes priority. The local temp file is used only when no URL was
		// given.
		if (!mAvatar.equals("")) {
			asyncBitmapLoader.loadBitmap(this, phoneNumber, mIvAvatar, mAvatar,
					new AvatarImageLoadCallback(Aty_EditUserinfo.this));
		} else if (mFile != null && mFile.exists()) {
			loadAvatarFromFile();
		}
	}

	private void loadAvatarFromFile() {
		Bitmap bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + phoneNumber + ".JPEG");
		// Kept in a field so that onDestroy can recycle it.
		avatarBitmap = SuperIDUtils.getRoundedCornerBitmap(bitmap, 480.0F);
		mIvAvatar.setImageBitmap(avatarBitmap);
	}

	@Override
	protected void initActions() {
		nameEditText.addTextChangedListener(new NameLengthWatcher(this));
		mIvAvatar.setOnClickListener(new AvatarPickClickListener(this));
	}

	public void btnNameEdClear(View v) {
		nameEditText.setText("");
		nameEditText.requestFocus();
		nameEditText.setFocusable(true);
		SuperIDUtils.showKeyBoard(true, nameEditText, this);
	}

	@Override
	public void onBackPressed() {
	}

	public void btnSave(View v) {
		// The event is logged on every tap, even when the checks below reject the input.
		mEAnalytics.addEvent("009");
		// An empty field does nothing. A name made only of spaces gets past this check but shows
		// the "name empty" toast.
		if (nameEditText.getText().length() > 0) {
			mName = nameEditText.getText().toString().trim();
			if (mName.equals("")) {
				Toast.makeText(
						Aty_EditUserinfo.this,
						MResource.getIdByName(getApplication(), "string",
								"superid_tips_namenull"), Toast.LENGTH_SHORT)
						.show();
			} else if (mFile == null || !mFile.exists()) {
				Toast.makeText(
						Aty_EditUserinfo.this,
						MResource.getIdByName(getApplication(), "string",
								"superid_tips_avatarnull"), Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("isTakePhoto", mIsTakePhoto);
				intent.putExtra("name", mName);
				intent.putExtra("avatar", mAvatar);
				setResult(202, intent);
				shouldUploadAnalytics = false;
				finish();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so cancelled pick or crop screens leave the current avatar as
		// it is.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// 0 is the camera capture, read through cameraUri. 1 is the gallery pick, read from
			// the returned data.
			case 0:
				String imagePath = SuperIDUtils.getRealPath(this, cameraUri);
				Aty_ClipPicture.invokeToFaceRegist(this, imagePath, phoneNumber,
						3);
				break;
			case 1:
				Uri pickPhotoUri = data.getData();
				imagePath = SuperIDUtils.getRealPath(this, pickPhotoUri);
				Aty_ClipPicture.invokeToFaceRegist(this, imagePath, phoneNumber,
						4);
				break;
			// 3 and 4 are crop results, handled the same way. Aty_ClipPicture always returns
			// isTakePhoto as true.
			case 3:
				loadAvatarFromFile();
				mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
				break;
			case 4:
				loadAvatarFromFile();
				mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
				break;
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Analytics are uploaded only when the screen closes without a successful save.
		if (shouldUploadAnalytics) {
			mEAnalytics.uploadAnalytics();
		}
		mIvAvatar = null;
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}
		super.onDestroy();
	}
}
