package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A status 200 reply goes whole to the success callback; other replies are only logged by
 * HttpRequest (the fail callback is never wired).
 */
class ActiveSuccessHandler extends JsonReplyHandler {
    final MsdkActive.SuccessCallback successCallback;

    ActiveSuccessHandler(final MsdkActive owner, final MsdkActive.SuccessCallback successCallback){
        this.successCallback = successCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // The whole reply, status included, is passed on, so the callback picks its own fields.
        if (this.successCallback != null) this.successCallback.onSuccess(reply);
    }

    @Override
    void fail(JSONObject reply) {
    }
}
