package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUserAddBehaviorFailListener extends TransportFailHandler {
    final MsdkUserAddBehavior.FailCallback failCallback;

    /**
     * The owner argument is not kept; only the callback is held, and it may be null.
     */
    MsdkUserAddBehaviorFailListener(final MsdkUserAddBehavior owner, final MsdkUserAddBehavior.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
