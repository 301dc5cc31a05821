package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes as its data to the success callback; any other reply goes whole to the
 * fail callback.
 */
class MsdkVerifySuccessListener extends JsonReplyHandler {

    MsdkVerifySuccessListener(final MsdkVerify owner, final MsdkVerify.SuccessCallback successCallback, final MsdkVerify.FailCallback failCallback){
        super(successCallback == null ? null : reply -> successCallback.onSuccess(reply.optJSONObject("data")),
                failCallback == null ? null : failCallback::onFail);
    }
}
