package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONObject;

/**
 * A status 200 reply drops the signed-in user from the cache, then gives the success callback the
 * status, 200. Other replies give the fail callback 1006, 1016, 1017, 1018 as sent and 1000 for
 * the rest; an invalid (116) or expired (1007) access token is dropped from the cache (see
 * CodeReplyHandler).
 */
class LogoutSuccessHandler extends CodeReplyHandler {
    final MsdkLogout.SuccessCallback successCallback;
    final MsdkLogout.FailCallback failCallback;

    LogoutSuccessHandler(final MsdkLogout owner, final MsdkLogout.SuccessCallback successCallback, final Context context, final MsdkLogout.FailCallback failCallback){
        // The context doubles as accessTokenContext, so failCode drops an invalid or expired
        // access token.
        super(context, 1006, 1016, 1017, 1018);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // The cache is cleared before the callback runs. The resource_id, info and
        // server_request_token cached at login stay.
        Cache.deleCached(this.accessTokenContext, "access_token", "access_token_expired", "open_id", "uid", "phone");
        // This is always 200, since ok runs only for status 200.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optInt("status"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
