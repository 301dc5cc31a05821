package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes as its data to the success callback; any other reply calls the fail
 * callback (see CodeReplyHandler).
 */
class AppTokenSuccessHandler extends CodeReplyHandler {

    AppTokenSuccessHandler(final MsdkAppToken owner, final MsdkAppToken.SuccessCallback successCallback, final MsdkAppToken.FailCallback failCallback){
        super(null, successCallback == null ? null : reply -> successCallback.onSuccess(reply.optJSONObject("data")),
                failCallback == null ? null : code -> failCallback.onFail());
    }
}
