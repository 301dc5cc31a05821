package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes as its data to the success callback; other replies give the fail callback
 * 1011, 1016 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class MsdkSendSecureEmailVerifySuccessListener extends CodeReplyHandler {

    MsdkSendSecureEmailVerifySuccessListener(final MsdkSendSecureEmailVerify owner, final MsdkSendSecureEmailVerify.SuccessCallback successCallback, final MsdkSendSecureEmailVerify.FailCallback failCallback){
        super(null, successCallback == null ? null : reply -> successCallback.onSuccess(reply.optJSONObject("data")),
                failCallback == null ? null : failCallback::onFail, 1011, 1016);
    }
}
