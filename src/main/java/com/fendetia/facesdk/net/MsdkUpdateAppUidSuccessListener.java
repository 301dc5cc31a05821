package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * A status 200 reply gives the success callback its status, 200; other replies give the fail
 * callback 1006, 1016, 1017, 1018 as sent and 1000 for the rest; an invalid (116) or expired (1007)
 * access token is dropped from the cache (see CodeReplyHandler).
 */
class MsdkUpdateAppUidSuccessListener extends CodeReplyHandler {
    final MsdkUpdateAppUid.SuccessCallback successCallback;
    final MsdkUpdateAppUid.FailCallback failCallback;

    MsdkUpdateAppUidSuccessListener(final MsdkUpdateAppUid owner, final Context context, final MsdkUpdateAppUid.SuccessCallback successCallback, final MsdkUpdateAppUid.FailCallback failCallback){
        // The context goes to the base class, which drops a rejected access token; the four listed
        // codes are forwarded unchanged.
        super(context, 1006, 1016, 1017, 1018);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // Forwards the reply's own status field, which on this path is 200.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optInt("status"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
