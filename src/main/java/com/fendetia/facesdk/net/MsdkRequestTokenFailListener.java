package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkRequestTokenFailListener extends TransportFailHandler {

    MsdkRequestTokenFailListener(final MsdkRequestToken owner, final MsdkRequestToken.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
