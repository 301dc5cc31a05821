package com.fendetia.facesdk.net;

/**
 * A status 200 reply goes whole to the success callback; other replies are only logged by
 * HttpRequest (the fail callback is never wired).
 */
class AnalyticsSuccessHandler extends JsonReplyHandler {

    AnalyticsSuccessHandler(final MsdkAnalytics owner, final MsdkAnalytics.SuccessCallback successCallback){
        super(successCallback == null ? null : successCallback::onSuccess, null);
    }
}
