package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class CheckSecureEmailFailHandler extends TransportFailHandler {

    CheckSecureEmailFailHandler(final MsdkCheckSecureEmail owner, final MsdkCheckSecureEmail.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
