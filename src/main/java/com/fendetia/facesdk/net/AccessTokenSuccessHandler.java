package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status 200 reply goes as its data to the success callback; other replies give the fail callback
 * 1011, 1016 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class AccessTokenSuccessHandler extends CodeReplyHandler {
    final MsdkAccessToken.SuccessCallback successCallback;
    final MsdkAccessToken.FailCallback failCallback;

    AccessTokenSuccessHandler(final MsdkAccessToken owner, final MsdkAccessToken.SuccessCallback successCallback, final MsdkAccessToken.FailCallback failCallback){
        // Only 1011 and 1016 reach the fail callback as the server sent them.
        super(null, 1011, 1016);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) throws JSONException {
        // optJSONObject gives null when data is absent or not an object, so the callback must
        // accept null.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optJSONObject("data"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
