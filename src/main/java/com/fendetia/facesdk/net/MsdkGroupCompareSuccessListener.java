/*
 * Decides success by the response's message text rather than by a status code. Both callbacks
 * receive the whole parsed object, not only its data part.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkGroupCompareSuccessListener implements HttpRequest.SuccessCallback {

    final MsdkGroupCompare compare;
    final MsdkGroupCompare.SuccessCallback successCallback;
    final MsdkGroupCompare.FailCallback failCallback;

    MsdkGroupCompareSuccessListener(final MsdkGroupCompare compare, final MsdkGroupCompare.SuccessCallback successCallback, final MsdkGroupCompare.FailCallback failCallback){
        this.compare = compare;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // The comparison is exact and case-sensitive. optString returns an empty string when
            // message is absent, which sends the response to the fail callback.
            if (jsonObject.optString("message").equals("success")){
                if (this.successCallback != null) this.successCallback.onSuccess(jsonObject);
            }else{
                if (this.failCallback != null) this.failCallback.onFail(jsonObject);
            }
        }catch (JSONException e){
            // A body that is not valid JSON is only logged, and neither callback runs.
            e.printStackTrace();
        }
    }
}
