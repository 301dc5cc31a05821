package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class AppTokenFailHandler extends TransportFailHandler {

    AppTokenFailHandler(final MsdkAppToken owner, final MsdkAppToken.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail());
    }
}
