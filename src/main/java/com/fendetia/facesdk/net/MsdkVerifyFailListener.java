package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkVerifyFailListener extends TransportFailHandler {

    MsdkVerifyFailListener(final MsdkVerify owner, final MsdkVerify.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
