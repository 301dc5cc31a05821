/*
 * Turns a transport failure of this signup request into a JSON error object with error_code 1000.
 * The fail callback then receives the same type that server-side errors produce.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkLeTVSignUpFailListener implements HttpRequest.FailCallback {
    final MsdkLeTVSignUp signUp;
    final MsdkLeTVSignUp.FailCallback failCallback;

    MsdkLeTVSignUpFailListener(final MsdkLeTVSignUp signUp, final MsdkLeTVSignUp.FailCallback failCallback){
        this.signUp = signUp;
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
