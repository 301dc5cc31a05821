/*
 * Drives the account steps that follow face capture: an authorization check, then login, sign-up,
 * fast or one-key sign-up, thawing, rebinding or hack detection. Each step is a request whose
 * success and failure handlers receive this manager. Those handlers read and write its package
 * fields, such as phone, the rebind counter, lastPhone, tempPhone and rebindPhone, so the outcome
 * of one request steers the next. The two sign-ups that upload files build the face and avatar map
 * first; the other requests send the view's face file directly.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkHackDetect;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkOneKeySignup;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperIDAccountManager extends BaseFaceDetectInteractor implements AccountHelper {

    /**
     * Counts repeated login failures for the same phone; LoginFailHandler sends a failure to the
     * rebind guide when this equals 2.
     */
    int faceRebundleTime;
    /**
     * Set by the authorization handlers before login or sign-up; ShowRegistViewTask maps an empty
     * value to null.
     */
    String phone = "";
    String lastPhone = "";
    String tempPhone = "";
    /**
     * Filled by prepareFaceImages with the keys face and avatar, and rebuilt on each call.
     */
    Map uploadFiles;
    String rebindPhone = "";

    @Override
    public void oneKeySignup(String phone, String name) {
        prepareFaceImages();
        // The email comes from the stored user info JSON and is dropped unless it passes the email
        // check; a parse failure leaves it null.
        String email = null;
        try {
            email = new JSONObject(UserInfo.getInstance().mUserInfo).optString("email");
            if (!SuperIDUtils.isEmail(email)) {
                email = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new MsdkOneKeySignup(activity, uploadFiles, UserInfo.getInstance().mAppToken, name, email,
                phone, Cache.getCached(activity, "position"), UserInfo.getInstance().mAppUid, UserInfo
                .getInstance().mUserInfo, new SignupSuccessHandler(this, phone),
                new SignupFailHandler(this, phone, name));
    }



    /**
     * Reset to 0 by LoginFailHandler when it opens the rebind guide.
     */
    int loginFailCount;
    boolean jumpToAuth;

    public SuperIDAccountManager(FaceDetectView view, Activity activity, ExperientialAnalytics mEAnalytics) {
        super(view, activity, mEAnalytics);
    }

    @Override
    public void login(final String phone) {
        mEAnalytics.addEvent("110");
        // The handlers keep the phone to report or retry against.
        new MsdkLogin(activity, view.getFile(), UserInfo.getInstance().mAppToken, phone, "none",
                Cache.getCached(activity, "position"), new LoginSuccessCallback(this, phone),
                new LoginFailHandler(this, phone));
    }

    public String getTempPhone() {
        return tempPhone;
    }

    public void setTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }


    public boolean ismIsJumpToAuth() {
        return jumpToAuth;
    }


    @Override
    public void signUp(final String phone, String authCode) {
        // An empty auth code does nothing, so no loading is shown and no callback fires.
        if (!authCode.isEmpty()) {
            view.showLoading("");
            mEAnalytics.addEvent("108");
            new MsdkRequestToken(activity, view.getFile(), UserInfo.getInstance().mAppToken, authCode, phone,
                    "none", Cache.getCached(activity, "position"), new RequestTokenSuccessCallback(this, phone),
                    new RequestTokenFailCallback(this, phone, authCode));
        }
    }

    @Override
    public void fastSignUp(String phone) {
        // The avatar is prepared first because the request uploads uploadFiles.
        prepareFaceImages();
        new MsdkFastSignup(activity, uploadFiles, UserInfo.getInstance().mAppToken, phone,
                Cache.getCached(activity, "position"), UserInfo.getInstance().mAppUid, UserInfo
                .getInstance().mUserInfo, new FastSignupSuccessCallback(this), new FastSignupFailCallback(this));
    }

    @Override
    public void thawAccount(String phone) {
        new MsdkThawAccount(activity, view.getFile(), UserInfo.getInstance().mAppToken, phone, "none",
                Cache.getCached(activity, "position"), new ThawSuccessCallback(this),
                new ThawFailCallback(this, phone));
    }

    public String getPhoneString() {
        return this.phone;
    }

    @Override
    public void reBindAccount() {
        view.showLoading("");
        // Uses rebindPhone, which LoginFailHandler sets before its rebind guide opens, rather than
        // the phone field.
        new MsdkRebundleAccount(activity, view.getFile(), UserInfo.getInstance().mAppToken,
                this.rebindPhone, "none", Cache.getCached(activity, "position"), new RebundleSuccessCallback(this),
                new RebundleFailCallback(this));
    }

    public void setPhoneString(String phone) {
        this.phone = phone;
    }

    public void setmFaceRebundleTime(int faceRebundleTime) {
        this.faceRebundleTime = faceRebundleTime;
    }

    /**
     * Reads face.bin from the temp folder, crops it for landscape or portrait, saves the crop
     * under the name faceImg, then maps the view's face file and the file at faceImg.JPEG under
     * face and avatar.
     */
    private void prepareFaceImages() {
        //头像处理
        Bitmap bitmap = SuperIDUtils.getBitmapByPath(activity,
                SDKConfig.TEMP_PATH + "/face.bin");
        if (isLandscape) {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(activity, bitmap), "faceImg", 80);
        } else {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(activity, bitmap), "faceImg", 80);
        }

        File file = new File(SDKConfig.TEMP_PATH + "/faceImg.JPEG");
        //原图处理

        bitmap.recycle();

        uploadFiles = new HashMap();
        uploadFiles.put("face", view.getFile());
        uploadFiles.put("avatar", file);
    }

    public void setActionChangeCallBack(ActionChangeCallBack actionChangeCallBack) {
        this.actionChangeCallBack = actionChangeCallBack;
    }

    /**
     * Optional; setAction does nothing while it is null.
     */
    ActionChangeCallBack actionChangeCallBack;

    /**
     * One of phone or userToken is expected to be null: the handlers treat a non-null userToken as
     * a phone that came from a token.
     */
    public void isUserAuth(final String phone, String userToken) {
        // Both handlers get the same token and phone, so success and failure set manager.phone in
        // the same way.
        new MsdkAuthorized(activity, UserInfo.getInstance().mAppToken, phone, userToken, new
                AuthorizedSuccessHandler(this, userToken, phone), new AuthorizedFailHandler(this,
                userToken, phone));
    }

    /**
     * Forwards an action change to the registered callback, if there is one.
     */
    final void setAction(int action) {
        if (actionChangeCallBack != null) {
            actionChangeCallBack.actionChange(action);
        }
    }

    /**
     * Sends the view's current face file for hack detection. It is called on authorization code 3
     * with action 12 and again from the retry dialog.
     */
    final void hackDetect() {
        new MsdkHackDetect(activity, view.getFile(), UserInfo.getInstance()
                .mAppToken, new HackDetectSuccessHandler(this), new HackDetectFailHandler(this));
    }


    public interface ActionChangeCallBack {
        void actionChange(int action);
    }

}
