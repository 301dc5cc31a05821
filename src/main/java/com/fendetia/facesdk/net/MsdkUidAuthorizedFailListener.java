/*
 * Counterpart of MsdkUidAuthorizedSuccessListener when no reply arrives. The code is forwarded
 * unchanged, so callers see 1000 here as for unlisted server errors.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUidAuthorizedFailListener extends TransportFailHandler {
    final MsdkUidAuthorized.FailCallback failCallback;

    MsdkUidAuthorizedFailListener(final MsdkUidAuthorized owner, final MsdkUidAuthorized.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
