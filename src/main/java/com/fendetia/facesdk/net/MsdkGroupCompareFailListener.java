/*
 * Turns a transport failure of the group-compare request into a JSON error object with error_code
 * 1000. This keeps the fail callback's argument the same type as a server-returned error.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkGroupCompareFailListener implements HttpRequest.FailCallback {
    final MsdkGroupCompare compare;
    final MsdkGroupCompare.FailCallback failCallback;

    MsdkGroupCompareFailListener(final MsdkGroupCompare compare, final MsdkGroupCompare.FailCallback failCallback){
        this.compare = compare;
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
