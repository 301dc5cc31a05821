package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONObject;

/**
 * A status 200 login reply first caches the login (LoginSuccessCallback reads open_id back from
 * the cache), then goes whole to the success callback; any other reply goes whole to the fail
 * callback.
 */
class LoginSuccessHandler extends JsonReplyHandler {
    final Context context;
    final String phone;
    final MsdkLogin.SuccessCallback successCallback;
    final MsdkLogin.FailCallback failCallback;

    LoginSuccessHandler(final MsdkLogin owner, final Context context, final String phone, final MsdkLogin.SuccessCallback successCallback, final MsdkLogin.FailCallback failCallback){
        this.context = context;
        this.phone = phone;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        JSONObject loginObject = data(reply);
        // Missing fields are stored as empty strings, and app_uid is stored under "uid". The phone
        // is the one given to the call, not one from the reply.
        Cache.saveCached(this.context, "access_token", loginObject.optString("access_token"), "uid", loginObject.optString("app_uid"),
                "open_id", loginObject.optString("open_id"), "phone", this.phone, "resource_id", loginObject.optString("resource_id"),
                "info", loginObject.optString("info"), "server_request_token", loginObject.optString("server_request_token"));
        // The expiry is data's "expired" in epoch seconds, what the local 1007 checks compare against.
        Cache.saveIntCached(this.context, "access_token_expired", loginObject.optInt("expired"));
        // This runs after both cache writes, so the callback already sees the new token and
        // expiry. The whole reply goes on, not just data.
        if (this.successCallback != null) this.successCallback.onSuccess(reply);
    }

    @Override
    void fail(JSONObject reply) {
        if (this.failCallback != null) this.failCallback.onFail(reply);
    }
}
