package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkOneKeySignupFailListener extends TransportFailHandler {

    MsdkOneKeySignupFailListener(final MsdkOneKeySignup owner, final MsdkOneKeySignup.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
