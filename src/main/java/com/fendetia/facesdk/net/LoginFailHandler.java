package com.fendetia.facesdk.net;

/**
 * A failed transport reaches the fail callback as {error_code: 1000}.
 */
class LoginFailHandler extends TransportFailHandler {

    LoginFailHandler(final MsdkLogin owner, final MsdkLogin.FailCallback failCallback){
        super(failCallback == null ? null : code -> failCallback.onFail(JsonReplyHandler.error(code)));
    }
}
