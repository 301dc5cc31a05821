package com.fendetia.facesdk.net;

import android.content.Context;

/**
 * A status 200 reply gives the success callback 1 (data.authorized true: the user has authorized
 * this app) or 2 (not authorized); other replies give the fail callback 1006, 1016 as sent and 1000
 * for the rest (see CodeReplyHandler).
 */
class MsdkOpenIDAuthorizedSuccessListener extends CodeReplyHandler {

    MsdkOpenIDAuthorizedSuccessListener(final MsdkOpenIDAuthorized owner, final Context context, final MsdkOpenIDAuthorized.SuccessCallback successCallback, final MsdkOpenIDAuthorized.FailCallback failCallback){
        super(null, successCallback == null ? null : reply -> successCallback.onSuccess(JsonReplyHandler.data(reply).optBoolean("authorized") ? 1 : 2),
                failCallback == null ? null : failCallback::onFail, 1006, 1016);
    }
}
