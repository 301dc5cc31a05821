package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as 1000.
 */
class LogoutFailHandler extends TransportFailHandler {

    LogoutFailHandler(final MsdkLogout owner, final MsdkLogout.FailCallback failCallback){
        super(failCallback == null ? null : failCallback::onFail);
    }
}
