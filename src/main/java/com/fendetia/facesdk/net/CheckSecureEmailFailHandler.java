/*
 * Counterpart of CheckSecureEmailSuccessHandler when no reply arrives. The code is passed on
 * unchanged, so lost transport and unlisted server errors both reach callers as 1000.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class CheckSecureEmailFailHandler extends TransportFailHandler {
    final MsdkCheckSecureEmail.FailCallback failCallback;

    CheckSecureEmailFailHandler(final MsdkCheckSecureEmail owner, final MsdkCheckSecureEmail.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
