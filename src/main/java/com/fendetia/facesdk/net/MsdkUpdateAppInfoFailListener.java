package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUpdateAppInfoFailListener extends TransportFailHandler {

    MsdkUpdateAppInfoFailListener(final MsdkUpdateAppInfo owner, final MsdkUpdateAppInfo.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
