package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkOpenIDAuthorizedFailListener extends TransportFailHandler {

    MsdkOpenIDAuthorizedFailListener(final MsdkOpenIDAuthorized owner, final MsdkOpenIDAuthorized.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
