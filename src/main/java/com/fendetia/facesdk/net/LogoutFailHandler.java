/*
 * Counterpart of LogoutSuccessHandler when no reply arrives. Unlike a failed reply, this path
 * drops no cached access token, and it forwards the code unchanged.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class LogoutFailHandler extends TransportFailHandler {
    final MsdkLogout.FailCallback failCallback;

    LogoutFailHandler(final MsdkLogout owner, final MsdkLogout.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
