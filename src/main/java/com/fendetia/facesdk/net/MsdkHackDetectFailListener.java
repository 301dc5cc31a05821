/*
 * Turns a transport failure of the hack-detect request into a JSON error object with error_code
 * 1000. The fail callback therefore gets a JSONObject, as it does for server errors.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkHackDetectFailListener implements HttpRequest.FailCallback {
    final MsdkHackDetect detect;
    final MsdkHackDetect.FailCallback failCallback;

    MsdkHackDetectFailListener(final MsdkHackDetect detect, final MsdkHackDetect.FailCallback failCallback){
        this.detect = detect;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {

        try {
            // org.json accepts the unquoted key, so this fixed literal parses into an object
            // holding the int 1000.
            JSONObject jsonObject = new JSONObject("{error_code: 1000}");
            if (this.failCallback != null) this.failCallback.onFail(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
