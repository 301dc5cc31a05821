package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.framework.base.Request;

/**
 * Hands the framework's answer to HttpRequest.handleResponse, which runs the callbacks.
 */
class MultipartResponseHandler implements Request.RequestListener<String> {
    final HttpRequest httpRequest;
    final Context context;
    final HttpRequest.SuccessCallback successCallback;
    final HttpRequest.FailCallback failCallback;

    MultipartResponseHandler(final HttpRequest httpRequest, final Context context, final HttpRequest.SuccessCallback successCallback, final HttpRequest.FailCallback failCallback){
        this.httpRequest = httpRequest;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onComplete(int statusCode, String response, String errMsg) {
        // errMsg is set only when no HTTP reply came (status -1). It is logged, and the status
        // still goes on to handleResponse.
        if (errMsg != null) {
            DebugMode.error(errMsg);
        }
        this.httpRequest.handleResponse(this.context, statusCode, response, this.successCallback, this.failCallback);
    }
}
