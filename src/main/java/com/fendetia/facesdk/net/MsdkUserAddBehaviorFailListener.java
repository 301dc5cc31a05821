package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class MsdkUserAddBehaviorFailListener extends TransportFailHandler {

    MsdkUserAddBehaviorFailListener(final MsdkUserAddBehavior owner, final MsdkUserAddBehavior.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
