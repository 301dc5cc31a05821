package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status 200 reply goes whole to the success callback (SignupSuccessHandler reads data and the
 * top-level expired); any other reply goes whole to the fail callback.
 */
class MsdkOneKeySignupSuccessListener extends JsonReplyHandler {
    final MsdkOneKeySignup.SuccessCallback successCallback;
    final MsdkOneKeySignup.FailCallback failCallback;

    MsdkOneKeySignupSuccessListener(final MsdkOneKeySignup owner, final MsdkOneKeySignup.SuccessCallback successCallback, final MsdkOneKeySignup.FailCallback failCallback){
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    void ok(JSONObject reply) throws JSONException {
        // The whole reply is passed, not just data, because the consumer also reads the top-level
        // expired.
        if (this.successCallback != null) this.successCallback.onSuccess(reply);
    }

    @Override
    void fail(JSONObject reply) {
        // Non-200 replies go as received, with none of CodeReplyHandler's code mapping.
        if (this.failCallback != null) this.failCallback.onFail(reply);
    }
}
