package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes whole to the success callback (SignupSuccessHandler reads data and the
 * top-level expired); any other reply goes whole to the fail callback.
 */
class MsdkOneKeySignupSuccessListener extends JsonReplyHandler {

    MsdkOneKeySignupSuccessListener(final MsdkOneKeySignup owner, final MsdkOneKeySignup.SuccessCallback successCallback, final MsdkOneKeySignup.FailCallback failCallback){
        super(successCallback == null ? null : successCallback::onSuccess,
                failCallback == null ? null : failCallback::onFail);
    }
}
