package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUidAuthorizedFailListener extends TransportFailHandler {

    MsdkUidAuthorizedFailListener(final MsdkUidAuthorized owner, final MsdkUidAuthorized.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
