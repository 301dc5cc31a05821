/*
 * Counterpart of MsdkOneKeySignupSuccessListener when no reply arrives. The code is wrapped in an
 * error JSON, giving the same shape as a server's non-200 reply.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkOneKeySignupFailListener extends TransportFailHandler {
    final MsdkOneKeySignup.FailCallback failCallback;

    MsdkOneKeySignupFailListener(final MsdkOneKeySignup owner, final MsdkOneKeySignup.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) throws JSONException {
        // Building that JSON can throw JSONException, which fail declares.
        if (this.failCallback != null) this.failCallback.onFail(JsonReplyHandler.error(code));
    }
}
