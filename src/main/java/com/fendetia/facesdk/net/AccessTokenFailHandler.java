/*
 * Passes a transport failure's code unchanged to the access-token request's fail callback.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AccessTokenFailHandler extends TransportFailHandler {
    final MsdkAccessToken.FailCallback failCallback;

    AccessTokenFailHandler(final MsdkAccessToken owner, final MsdkAccessToken.FailCallback failCallback){
        // The owner is not kept, only the callback.
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        // With no callback, the failure is dropped silently.
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
