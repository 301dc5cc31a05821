package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A status 200 reply goes as its data to the success callback; any other reply goes whole to the
 * fail callback.
 */
class MsdkVerifySuccessListener extends JsonReplyHandler {
    /**
     * Unlike the other Msdk reply handlers, this one maps no codes and touches no token cache.
     */
    final MsdkVerify.SuccessCallback successCallback;
    final MsdkVerify.FailCallback failCallback;

    MsdkVerifySuccessListener(final MsdkVerify owner, final MsdkVerify.SuccessCallback successCallback, final MsdkVerify.FailCallback failCallback){
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // optJSONObject gives null when data is missing or not an object, so the success callback
        // may get null.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optJSONObject("data"));
    }

    @Override
    void fail(JSONObject reply) {
        if (this.failCallback != null) this.failCallback.onFail(reply);
    }
}
