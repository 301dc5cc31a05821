/*
 * Turns a transport failure, which has no response body, into a JSON error object carrying
 * error_code 1000. The fail callback then receives the same JSONObject type that server-side
 * errors produce.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkFastSignupFailListener implements HttpRequest.FailCallback {
    final MsdkFastSignup signup;
    final MsdkFastSignup.FailCallback failCallback;

    MsdkFastSignupFailListener(final MsdkFastSignup signup, final MsdkFastSignup.FailCallback failCallback){
        this.signup = signup;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {

        try {
            // org.json accepts the unquoted key, so this fixed literal parses into an object whose
            // error_code is the int 1000.
            JSONObject jsonObject = new JSONObject("{error_code: 1000}");
            if (this.failCallback != null) this.failCallback.onFail(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
