/*
 * Completes a successful login. It records analytics, shows the login-success message with the
 * success image, deletes the view's file, and returns the open id, info, phone and server request
 * token as result 101.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

class LoginSuccessCallback implements MsdkLogin.SuccessCallback {
    final SuperIDAccountManager accountManager;
    final String phone;

    LoginSuccessCallback(SuperIDAccountManager accountManager, String phone) {
        this.accountManager = accountManager;
        this.phone = phone;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Only non-business hosts get the access token written to the temporary file; any value
        // other than the exact string true counts as non-business.
        if (!accountManager.view.getIsBusiness().equals("true")) {
            // Every data lookup in this method assumes the response has a data object, since
            // optJSONObject returns null when it is absent.
            SuperIDUtils.writeTempFile("a089ddpew3fd0m8hg.bin", response.optJSONObject("data").optString("access_token"));
        }
        accountManager.mEAnalytics.addEvent("199");
        accountManager.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
        accountManager.view.showLoadingNext(
                accountManager.activity.getString(
                        MResource.getStringId(accountManager.activity, "superid_tips_loginsuccess")),
                accountManager.view.getLoadingView().mResAlertSuccessImg);

        if (accountManager.view.getFile().exists()) {
            accountManager.view.getFile().delete();
        }
        Intent intent = new Intent();
        // The open id comes from the cache, not from the response.
        intent.putExtra("openid", Cache.getCached(accountManager.activity, "open_id"));
        intent.putExtra("superiddata", response.optJSONObject("data").optString("info"));
        intent.putExtra("phone", phone);
        intent.putExtra("server_request_token", response.optJSONObject("data").optString("server_request_token"));
        accountManager.view.setResultData(101, intent);
    }
}
