package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONObject;

/**
 * A status 200 reply caches data.phone, the phone the token stands for, as "phonefromtoken" (the
 * consumers read it back), then gives the success callback data.state: 1 authorized, 2 known user
 * not authorized for this app, 3 no such user. Other replies give the fail callback 1006, 1016,
 * 1017, 1018 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class AuthorizedSuccessHandler extends CodeReplyHandler {
    final Context context;
    final MsdkAuthorized.SuccessCallback successCallback;
    final MsdkAuthorized.FailCallback failCallback;

    AuthorizedSuccessHandler(final MsdkAuthorized owner, final Context context, final MsdkAuthorized.SuccessCallback successCallback, final MsdkAuthorized.FailCallback failCallback){
        // The four codes pass unchanged. An invalid app_token still becomes 115.
        super(null, 1006, 1016, 1017, 1018);
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // This is cached before the callback runs so that consumers already find it. A reply
        // without data.phone stores an empty string.
        Cache.saveCached(this.context, "phonefromtoken", JsonReplyHandler.data(reply).optString("phone"));
        // A missing data or state reads as 0, which is none of the three states.
        if (this.successCallback != null) this.successCallback.onSuccess(JsonReplyHandler.data(reply).optInt("state"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
