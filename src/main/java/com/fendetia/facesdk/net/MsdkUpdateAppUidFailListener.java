package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUpdateAppUidFailListener extends TransportFailHandler {

    MsdkUpdateAppUidFailListener(final MsdkUpdateAppUid owner, final MsdkUpdateAppUid.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
