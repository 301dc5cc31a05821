package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * A status 200 reply goes as its data to the success callback; any other reply calls the fail
 * callback (see CodeReplyHandler).
 */
class CheckAppTokenSuccessHandler extends CodeReplyHandler {
    final MsdkCheckAppToken.SuccessCallback successCallback;
    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenSuccessHandler(final MsdkCheckAppToken owner, final MsdkCheckAppToken.SuccessCallback successCallback, final MsdkCheckAppToken.FailCallback failCallback){
        // No passed codes or access-token context. The fail callback takes no code, so the mapped
        // code is never used.
        super(null);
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
        if (this.failCallback != null) this.failCallback.onFail();
    }
}
