package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A status 200 reply goes as its data to the success callback; other replies give the fail callback
 * 1011, 1016 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class MsdkSendSecureEmailVerifySuccessListener extends CodeReplyHandler {
    final MsdkSendSecureEmailVerify.SuccessCallback successCallback;
    final MsdkSendSecureEmailVerify.FailCallback failCallback;

    MsdkSendSecureEmailVerifySuccessListener(final MsdkSendSecureEmailVerify owner, final MsdkSendSecureEmailVerify.SuccessCallback successCallback, final MsdkSendSecureEmailVerify.FailCallback failCallback){
        // Only 1011 and 1016 pass. An invalid app_token still becomes 115, and other codes become
        // 1000.
        super(null, 1011, 1016);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) {
        // optJSONObject gives null when data is missing or not an object, so the callback may get
        // null.
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optJSONObject("data"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
