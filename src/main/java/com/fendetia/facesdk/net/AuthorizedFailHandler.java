package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AuthorizedFailHandler extends TransportFailHandler {

    AuthorizedFailHandler(final MsdkAuthorized owner, final MsdkAuthorized.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
