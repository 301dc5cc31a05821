package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes as its data to the success callback; any other reply goes whole to the
 * fail callback.
 */
class MsdkRebundleAccountSuccessListener extends JsonReplyHandler {

    MsdkRebundleAccountSuccessListener(final MsdkRebundleAccount owner, final MsdkRebundleAccount.SuccessCallback successCallback, final MsdkRebundleAccount.FailCallback failCallback){
        super(successCallback == null ? null : reply -> successCallback.onSuccess(reply.optJSONObject("data")),
                failCallback == null ? null : failCallback::onFail);
    }
}
