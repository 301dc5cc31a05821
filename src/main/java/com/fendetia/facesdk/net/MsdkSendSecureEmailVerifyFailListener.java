package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkSendSecureEmailVerifyFailListener extends TransportFailHandler {

    MsdkSendSecureEmailVerifyFailListener(final MsdkSendSecureEmailVerify owner, final MsdkSendSecureEmailVerify.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
