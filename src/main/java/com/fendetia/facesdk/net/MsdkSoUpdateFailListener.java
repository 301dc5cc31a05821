package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the no-argument fail callback.
 */
class MsdkSoUpdateFailListener extends TransportFailHandler {

    MsdkSoUpdateFailListener(final MsdkSoUpdate owner, final MsdkSoUpdate.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail());
    }
}
