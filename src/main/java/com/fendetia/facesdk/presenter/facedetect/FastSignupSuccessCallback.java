/*
 * Success handler for fast sign-up: while the activity is live it shows the success image, caches
 * the returned account fields and finishes with result code 127.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONException;
import org.json.JSONObject;

class FastSignupSuccessCallback implements MsdkFastSignup.SuccessCallback {
    final SuperIDAccountManager manager;

    FastSignupSuccessCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        // A finishing activity skips every step, so nothing is cached and no result is set.
        if (!this.manager.activity.isFinishing()) {
            this.manager.view.showLoadingNext("", this.manager.view.getLoadingView().mResAlertSuccessImg);
            // Keys and values alternate; the name comes from UserInfo, not the response, and
            // absent response fields are stored as empty strings.
            Cache.saveCached(this.manager.activity, "uid", object.optString("app_uid"), "open_id", object.optString("open_id"), "access_token", object.optString("access_token"), "name", UserInfo.getInstance().mName, "info", object.optString("info"));
            // Stored as an int, 0 when the response has no expired field.
            Cache.saveIntCached(this.manager.activity, "access_token_expired", object.optInt("expired"));
            this.manager.view.setResultCode(127);
        }
    }
}
