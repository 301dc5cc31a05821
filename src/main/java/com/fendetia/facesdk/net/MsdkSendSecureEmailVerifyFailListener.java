/*
 * Counterpart of MsdkSendSecureEmailVerifySuccessListener when no reply arrives. The code goes
 * unchanged to the fail callback, so lost transport and unlisted server errors share 1000.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkSendSecureEmailVerifyFailListener extends TransportFailHandler {
    final MsdkSendSecureEmailVerify.FailCallback failCallback;

    MsdkSendSecureEmailVerifyFailListener(final MsdkSendSecureEmailVerify owner, final MsdkSendSecureEmailVerify.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
