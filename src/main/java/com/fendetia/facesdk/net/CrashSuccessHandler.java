package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes whole to the success callback; other replies are only logged by
 * HttpRequest (the fail callback is never wired).
 */
class CrashSuccessHandler extends JsonReplyHandler {

    CrashSuccessHandler(final MsdkCrash owner, final MsdkCrash.SuccessCallback successCallback){
        super(successCallback == null ? null : successCallback::onSuccess, null);
    }
}
