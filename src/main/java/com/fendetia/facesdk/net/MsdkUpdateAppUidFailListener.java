package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUpdateAppUidFailListener extends TransportFailHandler {
    final MsdkUpdateAppUid.FailCallback failCallback;

    /**
     * The owner argument is not kept; only the callback is held, and it may be null.
     */
    MsdkUpdateAppUidFailListener(final MsdkUpdateAppUid owner, final MsdkUpdateAppUid.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
