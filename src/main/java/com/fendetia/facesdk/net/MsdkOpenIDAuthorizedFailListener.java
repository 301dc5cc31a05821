/*
 * Counterpart of MsdkOpenIDAuthorizedSuccessListener when no reply arrives. The int code is
 * forwarded unchanged, so callers see 1000 here just as for unlisted server errors.
 */
package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkOpenIDAuthorizedFailListener extends TransportFailHandler {
    final MsdkOpenIDAuthorized.FailCallback failCallback;

    MsdkOpenIDAuthorizedFailListener(final MsdkOpenIDAuthorized owner, final MsdkOpenIDAuthorized.FailCallback failCallback){
        this.failCallback = failCallback;
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
