package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class CheckAppTokenFailHandler extends TransportFailHandler {

    CheckAppTokenFailHandler(final MsdkCheckAppToken owner, final MsdkCheckAppToken.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail());
    }
}
