/*
 * Counterpart of CheckAppTokenSuccessHandler when no reply arrives. The code is dropped because
 * this callback takes no argument, as it is for failed replies.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class CheckAppTokenFailHandler extends TransportFailHandler {
    final MsdkCheckAppToken.FailCallback failCallback;

    CheckAppTokenFailHandler(final MsdkCheckAppToken owner, final MsdkCheckAppToken.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail();
    }
}
