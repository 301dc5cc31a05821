package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class AppBehaviorFailHandler extends TransportFailHandler {

    AppBehaviorFailHandler(final MsdkAppAddBehavior owner, final MsdkAppAddBehavior.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
