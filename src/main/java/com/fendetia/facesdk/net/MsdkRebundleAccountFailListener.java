package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class MsdkRebundleAccountFailListener extends TransportFailHandler {

    MsdkRebundleAccountFailListener(final MsdkRebundleAccount owner, final MsdkRebundleAccount.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
