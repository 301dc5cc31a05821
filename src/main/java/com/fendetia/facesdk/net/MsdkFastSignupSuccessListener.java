/*
 * Parses the signup response and routes it. A status of 200 sends only the data object to the
 * success callback; any other status sends the whole parsed response to the fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkFastSignupSuccessListener implements HttpRequest.SuccessCallback {
    final MsdkFastSignup signup;
    final MsdkFastSignup.SuccessCallback successCallback;
    final MsdkFastSignup.FailCallback failCallback;

    MsdkFastSignupSuccessListener(final MsdkFastSignup signup, final MsdkFastSignup.SuccessCallback successCallback, final MsdkFastSignup.FailCallback failCallback){
        this.signup = signup;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when status is missing or not numeric, so such a response takes the
            // failure branch.
            if (jsonObject.optInt("status") == 200){
                // optJSONObject returns null when data is absent or is not a JSON object.
                if (this.successCallback != null) this.successCallback.onSuccess(jsonObject.optJSONObject("data"));
            }else{
                if (this.failCallback != null) this.failCallback.onFail(jsonObject);
            }
        }catch (JSONException e){
            // A body that is not valid JSON is only logged, and neither callback runs.
            e.printStackTrace();
        }
    }
}
