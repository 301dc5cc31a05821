package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * A status 200 reply gives the success callback 1 (data.authorized true: the user has authorized
 * this app) or 2 (not authorized); other replies give the fail callback 1006, 1016 as sent and 1000
 * for the rest (see CodeReplyHandler).
 */
class MsdkOpenIDAuthorizedSuccessListener extends CodeReplyHandler {
    final MsdkOpenIDAuthorized.SuccessCallback successCallback;
    final MsdkOpenIDAuthorized.FailCallback failCallback;

    MsdkOpenIDAuthorizedSuccessListener(final MsdkOpenIDAuthorized owner, final Context context, final MsdkOpenIDAuthorized.SuccessCallback successCallback, final MsdkOpenIDAuthorized.FailCallback failCallback){
        // No access-token context. Only 1006 and 1016 pass, and 1002 for an invalid app_token
        // still maps to 115.
        super(null, 1006, 1016);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // optBoolean gives false when data or authorized is missing, so such a reply reports 2.
        if (this.successCallback != null) this.successCallback.onSuccess(JsonReplyHandler.data(reply).optBoolean("authorized") ? 1 : 2);
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
