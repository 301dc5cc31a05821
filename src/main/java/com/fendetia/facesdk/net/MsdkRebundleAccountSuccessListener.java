package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A status 200 reply goes as its data to the success callback; any other reply goes whole to the
 * fail callback.
 */
class MsdkRebundleAccountSuccessListener extends JsonReplyHandler {
    final MsdkRebundleAccount.SuccessCallback successCallback;
    final MsdkRebundleAccount.FailCallback failCallback;

    MsdkRebundleAccountSuccessListener(final MsdkRebundleAccount owner, final MsdkRebundleAccount.SuccessCallback successCallback, final MsdkRebundleAccount.FailCallback failCallback){
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // The callback may get null when data is missing or is not an object.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optJSONObject("data"));
    }

    @Override
    void fail(JSONObject reply) {
        // Non-200 replies go as received, with no code mapping.
        if (this.failCallback != null) this.failCallback.onFail(reply);
    }
}
