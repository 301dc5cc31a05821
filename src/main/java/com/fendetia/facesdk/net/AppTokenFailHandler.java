/*
 * Tells the app-token request's fail callback that the transport failed.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class AppTokenFailHandler extends TransportFailHandler {
    final MsdkAppToken.FailCallback failCallback;

    AppTokenFailHandler(final MsdkAppToken owner, final MsdkAppToken.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        // The code is dropped because this callback takes no argument; with no callback, nothing
        // happens.
        if (this.failCallback != null) this.failCallback.onFail();
    }
}
