package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * A status 200 reply gives the success callback its status, 200; other replies give the fail
 * callback 1006, 1016 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class AppBehaviorSuccessHandler extends CodeReplyHandler {
    final MsdkAppAddBehavior.SuccessCallback successCallback;
    final MsdkAppAddBehavior.FailCallback failCallback;

    AppBehaviorSuccessHandler(final MsdkAppAddBehavior owner, final Context context, final MsdkAppAddBehavior.SuccessCallback successCallback, final MsdkAppAddBehavior.FailCallback failCallback){
        // Only 1006 and 1016 pass through unchanged; owner and context are not kept.
        super(null, 1006, 1016);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // Only the status is passed on; any data in the reply is not forwarded.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optInt("status"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
