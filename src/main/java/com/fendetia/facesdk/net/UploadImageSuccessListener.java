package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * The upload has no consumer: replies are read and dropped.
 */
class UploadImageSuccessListener extends JsonReplyHandler {

    UploadImageSuccessListener(final UploadImage owner){
    }

    /**
     * Both overrides are empty, so the reply status makes no difference.
     */
    @Override
    void ok(JSONObject reply) {
    }

    @Override
    void fail(JSONObject reply) {
    }
}
