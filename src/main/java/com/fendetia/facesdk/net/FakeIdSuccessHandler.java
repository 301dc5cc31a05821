package com.fendetia.facesdk.net;

import android.content.Context;

/**
 * A status 200 reply gives the success callback its status, 200; other replies give the fail
 * callback 1006, 1016 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class FakeIdSuccessHandler extends CodeReplyHandler {

    FakeIdSuccessHandler(final MsdkFakeIDUser owner, final Context context, final MsdkFakeIDUser.SuccessCallback successCallback, final MsdkFakeIDUser.FailCallback failCallback){
        super(null, successCallback == null ? null : reply -> successCallback.onSuccess(reply.optInt("status")),
                failCallback == null ? null : failCallback::onFail, 1006, 1016);
    }
}
