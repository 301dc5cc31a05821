package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes whole to the success callback (RequestTokenSuccessCallback checks message
 * and reads data); any other reply goes whole to the fail callback.
 */
class MsdkRequestTokenSuccessListener extends JsonReplyHandler {

    MsdkRequestTokenSuccessListener(final MsdkRequestToken owner, final MsdkRequestToken.SuccessCallback successCallback, final MsdkRequestToken.FailCallback failCallback){
        super(successCallback == null ? null : successCallback::onSuccess,
                failCallback == null ? null : failCallback::onFail);
    }
}
