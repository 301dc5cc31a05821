package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app-token form of MsdkGetAttributesSuccessListener: a status 200 reply with data goes as its
 * data to the success callback; other replies give the fail callback 115 for an invalid app_token,
 * 1006, 1016, 1017, 1018 as sent and 1000 for the rest (see CodeReplyHandler).
 */
class AttributesSuccessHandler extends CodeReplyHandler {
    final MsdkAppGetAttributes.SuccessCallback successCallback;
    final MsdkAppGetAttributes.FailCallback failCallback;

    AttributesSuccessHandler(final MsdkAppGetAttributes owner, final Context context, final MsdkAppGetAttributes.SuccessCallback successCallback, final MsdkAppGetAttributes.FailCallback failCallback){
        // No access-token context, so no access token is dropped here. Only the 115 mapping and
        // these four codes apply.
        super(null, 1006, 1016, 1017, 1018);
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    boolean isOk(JSONObject reply) {
        // optString reads a missing data as "", so {status: 200} alone fails, mostly as 1000. An
        // empty object reads as "{}" and still counts as OK.
        return super.isOk(reply) && !reply.optString("data").equals("");
    }

    @Override
    void ok(JSONObject reply) throws JSONException {
        if (this.successCallback != null) this.successCallback.onSuccess(reply.optJSONObject("data"));
    }

    @Override
    void fail(int code) {
        if (this.failCallback != null) this.failCallback.onFail(code);
    }
}
