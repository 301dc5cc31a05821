package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AccessTokenFailHandler extends TransportFailHandler {

    AccessTokenFailHandler(final MsdkAccessToken owner, final MsdkAccessToken.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
