/*
 * Forwards the int code of a request that got no reply to the caller's fail callback unchanged.
 * With no callback given, the failure is silently dropped.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUpdateAppInfoFailListener extends TransportFailHandler {
    final MsdkUpdateAppInfo.FailCallback failCallback;

    MsdkUpdateAppInfoFailListener(final MsdkUpdateAppInfo owner, final MsdkUpdateAppInfo.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
