package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkThawAccountFailListener extends TransportFailHandler {

    MsdkThawAccountFailListener(final MsdkThawAccount owner, final MsdkThawAccount.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
