package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes as its data to the success callback; any other reply calls the fail
 * callback (see CodeReplyHandler).
 */
class MsdkSoUpdateSuccessListener extends CodeReplyHandler {

    MsdkSoUpdateSuccessListener(final MsdkSoUpdate owner, final MsdkSoUpdate.SuccessCallback successCallback, final MsdkSoUpdate.FailCallback failCallback){
        super(null, successCallback == null ? null : reply -> successCallback.onSuccess(reply.optJSONObject("data")),
                failCallback == null ? null : code -> failCallback.onFail());
    }
}
