package com.fendetia.facesdk.net;

import android.content.Context;

/**
 * The GET side of the adapter: same job as for multipart POSTs.
 */
class GetResponseHandler extends MultipartResponseHandler {

    GetResponseHandler(final HttpRequest httpRequest, final Context context, final HttpRequest.SuccessCallback successCallback, final HttpRequest.FailCallback failCallback){
        // All of the work is in MultipartResponseHandler. This subclass adds only its own type.
        super(httpRequest, context, successCallback, failCallback);
    }
}
