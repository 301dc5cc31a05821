/*
 * Handles a successful access-token response. It caches the returned ids, tokens and info with the
 * user's phone and name, and stores the expiry. In non-business mode it also writes the access
 * token to a temp file. It then either chains into updateAppInfo or ends the activity with result
 * 109.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAccessToken;

import org.json.JSONException;
import org.json.JSONObject;

class AuthTokenSuccessCallback implements MsdkAccessToken.SuccessCallback {

    final AuthPresenter presenter;
    final String appInfo;

    AuthTokenSuccessCallback(AuthPresenter presenter, String appInfo) {
        this.presenter = presenter;
        this.appInfo = appInfo;
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        presenter.mEAnalytics.addEvent("198");
        // optString returns an empty string for a missing key, so an absent field is cached as
        // empty instead of throwing.
        Cache.saveCached(presenter.activity, "uid", object.optString("app_uid"), "open_id", object.optString("open_id"),
                "access_token", object.optString("access_token"), "phone", UserInfo.getInstance().mAppPhone, "server_request_token", object
                        .optString("server_request_token"), "name", UserInfo.getInstance().mName, "info", object.optString("info"));
        // optInt gives 0 when expired is missing from the response.
        Cache.saveIntCached(presenter.activity, "access_token_expired", object.optInt("expired"));

        // 非商业模式下把 access_token 写入文件
        if (!SuperID.getInstance().getIsbusiness().equals("true")) {

            SuperIDUtils.writeTempFile("a089ddpew3fd0m8hg.bin", object
                    .optString("access_token"));

        }
        // An empty appInfo means there is nothing to update, so the flow ends here with result
        // 109. Any other value starts updateAppInfo with it.
        if (!appInfo.equals("")) {
            presenter.updateAppInfo(appInfo);
        } else {
            presenter.activity.setResult(109);
            presenter.activity.finish();
        }
    }


}
