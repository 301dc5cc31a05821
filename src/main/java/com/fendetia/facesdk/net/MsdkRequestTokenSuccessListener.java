package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status 200 reply goes whole to the success callback (RequestTokenSuccessCallback checks message
 * and reads data); any other reply goes whole to the fail callback.
 */
class MsdkRequestTokenSuccessListener extends JsonReplyHandler {
    final MsdkRequestToken.SuccessCallback successCallback;
    final MsdkRequestToken.FailCallback failCallback;

    MsdkRequestTokenSuccessListener(final MsdkRequestToken owner, final MsdkRequestToken.SuccessCallback successCallback, final MsdkRequestToken.FailCallback failCallback){
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) throws JSONException {
        // The whole reply is passed, not just data, because the consumer checks message as well.
        if (this.successCallback != null) this.successCallback.onSuccess(reply);
    }

    @Override
    void fail(JSONObject reply) {
        // Non-200 replies go as received, with none of CodeReplyHandler's code mapping.
        if (this.failCallback != null) this.failCallback.onFail(reply);
    }
}
