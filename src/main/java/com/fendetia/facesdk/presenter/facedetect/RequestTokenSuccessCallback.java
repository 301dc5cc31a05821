/*
 * On a token response whose message is success, stores the request token, merges name and avatar
 * from the response and from the app's own user info into UserInfo, and starts the auth activity.
 * The intent's flags tell it whether to open the edit screen (name or avatar missing) and the
 * secure-mail screen. When the avatar must be edited and the app allows it, the captured face is
 * cropped and saved under the phone. Any other message does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTokenSuccessCallback implements MsdkRequestToken.SuccessCallback {
    final SuperIDAccountManager manager;
    final String phone;

    RequestTokenSuccessCallback(SuperIDAccountManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }

    /**
     * The name is always overwritten (empty if absent); the avatar is replaced only by a non-empty
     * value, and URLs containing one specific host get !avatar144 appended.
     */
    private void updateUserNameAndAvatar(JSONObject infoObject) {
        UserInfo.getInstance().mName = infoObject.optString("name");
        if (!infoObject.optString("avatar").equals("")) {
            if (infoObject.optString("avatar").contains("qiniucdn.com")) {
                UserInfo.getInstance().mAvatar = infoObject.optString("avatar") + "!avatar144";
            } else {
                UserInfo.getInstance().mAvatar = infoObject.optString("avatar");
            }
        }
    }

    /**
     * Fills the name only if still empty and the avatar only if still null; an empty-string avatar
     * is kept.
     */
    private void fillMissingUserInfo(JSONObject object) {
        if (UserInfo.getInstance().mName.equals("")) {
            UserInfo.getInstance().mName = object.optString("name");
        }
        if (UserInfo.getInstance().mAvatar == null) {
            UserInfo.getInstance().mAvatar = object.optString("avatar");
        }
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        // Any other message returns without touching state or the UI.
        if (object.optString("message").equals("success")) {
            this.manager.jumpToAuth = true;
            this.manager.mEAnalytics.addEvent("194");
            this.manager.mEAnalytics.addResourceid(object.optJSONObject("data").optString("resource_id"));
            this.manager.view.showLoadingNext("", this.manager.view.getLoadingView().mResAlertSuccessImg);
            Cache.saveCached(this.manager.activity, "request_token", object.optJSONObject("data").optString("request_token"));
            JSONObject infoObject = object.optJSONObject("data").optJSONObject("info");
            updateUserNameAndAvatar(infoObject);
            // mUserInfo must be non-null (empty when unset); parsing it can throw JSONException
            // out of onSuccess.
            if (!UserInfo.getInstance().mUserInfo.equals("")) {
                fillMissingUserInfo(new JSONObject(UserInfo.getInstance().mUserInfo));
            }
            this.manager.jumpToAuth = true;
            Intent intent = new Intent(this.manager.activity,
                    Aty_Auth.class);
            // A missing name or avatar (still null when none was ever given) sends the user to the
            // edit screen.
            if (!UserInfo.getInstance().mName.equals("") && UserInfo.getInstance().mAvatar != null
                    && !UserInfo.getInstance().mAvatar.equals("")) {
                intent.putExtra("isjump2edit", false);
            } else {
                intent.putExtra("isjump2edit", true);
                // Only with the useFaceForAvatar right: face.bin from the temp directory is
                // cropped (landscape crop when the manager is landscape) and saved with the phone
                // and 80 passed to saveBitmap.
                if (SuperIDUtils.appActionRight(this.manager.activity, "useFaceForAvatar")) {
                    Bitmap bitmap = SuperIDUtils.getBitmapByPath(this.manager.activity, SDKConfig.TEMP_PATH + "/face.bin");
                    if (this.manager.isLandscape) {
                        SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(this.manager.activity, bitmap), this.phone, 80);
                    } else {
                        SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(this.manager.activity, bitmap), this.phone, 80);
                    }
                }
            }
            // optBoolean yields false when need_setemail is absent.
            if (object.optJSONObject("data").optBoolean("need_setemail")) {
                intent.putExtra("isjump2securemail", true);
            } else {
                intent.putExtra("isjump2securemail", false);
            }
            intent.putExtra("name", UserInfo.getInstance().mName);
            intent.putExtra("avatar", UserInfo.getInstance().mAvatar);
            intent.putExtra("phone", this.phone);
            // The raw info string from the response; the app's own info and uid are added only
            // when set.
            intent.putExtra("intent_seruserinfo", object.optJSONObject("data").optString("info"));
            if (!UserInfo.getInstance().mUserInfo.equals("")) {
                intent.putExtra("intent_appuserinfo", UserInfo.getInstance().mUserInfo);
            }
            if (UserInfo.getInstance().mAppUid != null) {
                intent.putExtra("intent_appuid", UserInfo.getInstance().mAppUid);
            }
            intent.putExtra("intent_phonenum", this.phone);
            this.manager.activity.startActivityForResult(intent, 101);
            // Once the auth activity is launched, the view's file is removed if it exists.
            if (this.manager.view.getFile().exists()) {
                this.manager.view.getFile().delete();
            }
        }
    }
}
