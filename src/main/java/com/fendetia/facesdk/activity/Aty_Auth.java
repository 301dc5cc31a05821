/*
 * Shows a confirmation screen with the running app's icon and the user's name and avatar, and
 * sends the authorization through AuthPresenter, which reports progress through showLoading and
 * hideLoading. initData reads the phone number, name, avatar and app data from the launching
 * Intent, and initView binds the views, builds the presenter and fills the screen through show().
 * Aty_EditUserinfo can change the name or the photo, which is kept as a JPEG named by phone number
 * under SDKConfig.TEMP_PATH. Its result updates this screen, and btnAuth later uploads that file.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.presenter.AuthPresenter;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public class Aty_Auth extends BaseActivity implements AuthView {
    /**
     * Read from Cache under request_token, not from the Intent, and passed unchanged to every
     * accessToken call.
     */
    private String requestToken;
    private String phoneNum;

    private TextView barTitleView;
    private ImageView appIconView;
    ImageView avatarView;
    private TextView nameView;
    private Button authButton, saveButton;
    private Bitmap photoBitmap;
    private String mAppUid;
    private String mName;
    private String mAvatar;
    /**
     * True once the edit screen has been opened automatically or has returned a result. It is
     * saved in onSaveInstanceState so that a recreated activity does not open that screen again.
     */
    private boolean isJump;
    private LoadingView mLoadingView;

    /**
     * Set from the edit screen's isTakePhoto result. btnAuth uploads the temp JPEG with the name
     * only when this is true and the file exists.
     */
    public boolean mIsTakePhoto = false;
    private String appUserInfo;
    private AuthPresenter authPresenter;

    /**
     * backFinish goes out as the backfinish extra: true for the automatic jump from initData,
     * false when the user taps edit. onActivityResult matches replies by result code only.
     */
    private void startEditActivity(boolean backFinish) {
        Intent intent = new Intent(this, Aty_EditUserinfo.class);
        intent.putExtra("name", mName);
        intent.putExtra("backfinish", backFinish);
        intent.putExtra("avatar", mAvatar);
        intent.putExtra("intent_phonenum", phoneNum);
        startActivityForResult(intent, 105);
    }

    /**
     * Landscape shows only the save button and portrait only the auth button; any other
     * orientation leaves both as they were. Both buttons end in btnAuth.
     */
    private void updateButtons() {
        saveButton.setText(MResource.getStringId(Aty_Auth.this, "superid_action_sure"));
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            saveButton.setVisibility(View.VISIBLE);
            authButton.setVisibility(View.GONE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            saveButton.setVisibility(View.GONE);
            authButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on mAvatar and phoneNum from initData. A non-empty avatar URL wins and is loaded
     * asynchronously; otherwise a saved temp JPEG for this phone number is decoded. With neither,
     * the avatar view keeps its layout default.
     */
    private void show() {
        updateButtons();
        File file = new File(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
        if (!mAvatar.equals("")) {
            new AsyncBitmapLoader().loadBitmap(this, phoneNum, avatarView, mAvatar, new AuthImageLoadCallback(this));
        } else if (file.exists()) {
            photoBitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
            avatarView.setImageBitmap(photoBitmap);
        }

        // Name display is passed through ellipsizeName with 20.
        nameView.setText(SuperIDUtils.ellipsizeName(mName, 20));
        barTitleView.setText(MResource.getStringId(Aty_Auth.this, "superid_title_auth"));
        // If the package lookup fails, the stack trace is printed and the icon view is left
        // unchanged.
        try {
            appIconView.setImageBitmap(SuperIDUtils.drawableToBitmap(getApplicationContext().getPackageManager().getApplicationIcon(getPackageName())));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        if (!isFinishing()) {
            AlertDialogUtil.showMessageDialog(this, MResource.getStringId(Aty_Auth.this, "superid_tips_secureemailwarn"), MResource.getStringId(this, "superid_action_sure"), MResource.getStringId(this, "superid_action_back"), new SecureEmailOkListener(this), new SecureEmailCancelListener(this));
        }
    }

    public void btnAuth(View view) {
        mEAnalytics.addEvent("011");
        File file;
        String info;
        file = new File(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
        // There are three cases. A photo taken in the edit screen (file present and mIsTakePhoto)
        // is uploaded with the name. Otherwise a non-empty avatar URL is sent in the info with no
        // file. Otherwise the name is sent with the temp file, which may not exist.
        if (file.exists() && mIsTakePhoto) {
            info = SuperID.formatInfo(Aty_Auth.this, "name", mName);
            authPresenter.accessToken(info, file, appUserInfo, requestToken);
        } else if (!mAvatar.equals("")) {
            info = SuperID.formatInfo(Aty_Auth.this, "name", mName, "avatar", mAvatar);
            authPresenter.accessToken(info, null, appUserInfo, requestToken);
        } else {
            info = SuperID.formatInfo(Aty_Auth.this, "name", mName);
            authPresenter.accessToken(info, file, appUserInfo, requestToken);
        }
    }

    public void btnBack(View view) {
        setResult(110);
        finish();
    }

    public void btnEdit(View view) {
        mEAnalytics.addEvent("010");
        startEditActivity(false);
    }

    public void btnSave(View view) {
        btnAuth(view);
    }

    public void btnSetMail(View view) {
        mEAnalytics.addEvent("012");
        Intent intent = new Intent(this, Aty_SecureEmail.class);
        intent.putExtra("type", "judgefromnet");
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_auth");
    }

    @Override
    public void hideLoading(boolean afterResult) {
        mLoadingView.hideLoading(Aty_Auth.this, afterResult);
    }

    @Override
    protected void initActions() {

    }

    @Override
    protected void initData() {
        // Missing string extras default to empty, except the app uid, which defaults to null, and
        // the name, which has no default.
        appUserInfo = getIntent().getExtras().getString("intent_appuserinfo", "");
        phoneNum = getIntent().getExtras().getString("intent_phonenum", "");
        requestToken = Cache.getCached(Aty_Auth.this, "request_token");
        mAppUid = getIntent().getExtras().getString("intent_appuid", null);
        mName = getIntent().getExtras().getString("name");
        mAvatar = getIntent().getExtras().getString("avatar", "");
        if (savedInstanceState != null) {
            isJump = savedInstanceState.getBoolean("isJump", false);
        }
        // The secure email dialog and the automatic edit jump are independent. The jump is skipped
        // when isJump was restored as true, so rotation does not reopen the edit screen.
        if (getIntent().getExtras().getBoolean("isjump2securemail")) {
            showDialog();
        }
        if (getIntent().getExtras().getBoolean("isjump2edit") && !isJump) {
            startEditActivity(true);
            isJump = true;
        }
    }

    @Override
    protected void initView() {
        appIconView = (ImageView) findViewById("app_icon");
        barTitleView = (TextView) findViewById("bar_title");
        mLoadingView = (LoadingView) findViewById("wiget_loading");
        avatarView = (ImageView) findViewById("avatar");
        saveButton = (Button) findViewById("btn_save");
        authButton = (Button) findViewById("btn_auth");
        nameView = (TextView) findViewById("tv_name");
        authPresenter = new AuthPresenter(Aty_Auth.this, Aty_Auth.this);
        show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 202 is handled. It refreshes the name, reloads the temp photo if
        // present and records whether a photo was taken, so that the next btnAuth uploads it.
        switch (resultCode) {
            case 202:
                mName = data.getExtras().getString("name");
                nameView.setText(SuperIDUtils.ellipsizeName(mName, 20));
                File file = new File(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
                if (file.exists()) {

                    photoBitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + phoneNum + ".JPEG");
                    avatarView.setImageBitmap(photoBitmap);
                }
                mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
                isJump = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(110);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mEAnalytics.uploadAnalytics();
        if (null != photoBitmap && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isJump", isJump);
    }

    @Override
    public void showLoading(String msg) {
        mLoadingView.showLoading(msg);
    }

}
