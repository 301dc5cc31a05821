/*
 * Passes a transport failure's code unchanged to the app-behavior request's fail callback.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AppBehaviorFailHandler extends TransportFailHandler {
    final MsdkAppAddBehavior.FailCallback failCallback;

    /**
     * The owner is not kept, only the callback.
     */
    AppBehaviorFailHandler(final MsdkAppAddBehavior owner, final MsdkAppAddBehavior.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        // With no callback, the failure is dropped silently.
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
