/*
 * Completes a successful one-key signup. It caches the returned identifiers and tokens along with
 * the user's phone and name, and stores the token's expiry. For non-business hosts it also writes
 * the access token to a temporary file, then returns the results as code 101 and finishes the
 * activity.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkOneKeySignup;

import org.json.JSONException;
import org.json.JSONObject;

class SignupSuccessHandler implements MsdkOneKeySignup.SuccessCallback {
    final SuperIDAccountManager accountManager;
    final String phone;

    SignupSuccessHandler(SuperIDAccountManager accountManager, String phone) {
        this.accountManager = accountManager;
        this.phone = phone;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        accountManager.view.showLoadingNext("", accountManager.view.getLoadingView().mResAlertSuccessImg);
        // Assumes the response has a data object; optJSONObject returns null without one.
        JSONObject data = response.optJSONObject("data");
        // Must run before the intent is built, because the open id placed in it is read back from
        // this cache. The cached phone and name come from user info, not from this handler.
        Cache.saveCached(
                accountManager.activity,
                "uid", data.optString("app_uid"),
                "open_id", data.optString("open_id"),
                "access_token", data.optString("access_token"),
                "server_request_token", data.optString("server_request_token"),
                "phone", UserInfo.getInstance().mAppPhone,
                "name", UserInfo.getInstance().mName,
                "info", data.optString("info"));
        // expired is read from the top-level response, not from data; optInt gives 0 when it is
        // absent.
        Cache.saveIntCached(accountManager.activity, "access_token_expired", response.optInt("expired"));
        // Non-business apps keep the access token in a local file as well
        if (!SuperID.getInstance().getIsbusiness().equals("true")) {
            SuperIDUtils.writeTempFile("a089ddpew3fd0m8hg.bin", data.optString("access_token"));
        }

        Intent intent = new Intent();
        intent.putExtra("openid", Cache.getCached(accountManager.activity, "open_id"));
        intent.putExtra("superiddata", data.optString("info"));
        intent.putExtra("phone", phone);
        intent.putExtra("server_request_token", data.optString("server_request_token"));
        accountManager.view.setResultData(101, intent);
        accountManager.activity.finish();
    }
}
