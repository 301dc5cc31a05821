/*
 * Counterpart of MsdkSoUpdateSuccessListener when no reply arrives. The code is discarded because
 * the fail callback takes none, matching the reply-failure path.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class MsdkSoUpdateFailListener extends TransportFailHandler {
    final MsdkSoUpdate.FailCallback failCallback;

    MsdkSoUpdateFailListener(final MsdkSoUpdate owner, final MsdkSoUpdate.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail();
    }
}
