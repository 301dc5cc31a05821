/*
 * Counterpart of AuthorizedSuccessHandler for a request that got no reply. The int code goes
 * unchanged to the caller's fail callback.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AuthorizedFailHandler extends TransportFailHandler {
    final MsdkAuthorized.FailCallback failCallback;

    AuthorizedFailHandler(final MsdkAuthorized owner, final MsdkAuthorized.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        // A null callback drops the failure silently.
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
