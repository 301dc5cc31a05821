/*
 * Maps the auth-code response to ints. Status 200 calls the success callback with that status.
 * Otherwise error_code 1006, 1010 or 1016 is passed through unchanged, and any other value becomes
 * 1000.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkGetAuthCodeSuccessListener implements HttpRequest.SuccessCallback {

    final MsdkGetAuthCode owner;
    final MsdkGetAuthCode.SuccessCallback successCallback;
    final MsdkGetAuthCode.FailCallback failCallback;

    MsdkGetAuthCodeSuccessListener(final MsdkGetAuthCode owner, final MsdkGetAuthCode.SuccessCallback successCallback, final MsdkGetAuthCode.FailCallback failCallback){
        this.owner = owner;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 200){
                // The value passed is the status that was just checked, so the success callback
                // always receives 200.
                if (this.successCallback != null) this.successCallback.onSuccess(jsonObject.optInt("status"));
            }else{

                //返回错误
                switch (jsonObject.optInt("error_code")){
                    case 1006:if (this.failCallback != null) this.failCallback.onFail(1006);break;
                    case 1010:if (this.failCallback != null) this.failCallback.onFail(1010);break;
                    case 1016:if (this.failCallback != null) this.failCallback.onFail(1016);break;
                    // For example, error_code 1012 gives 1000, and so does a missing error_code,
                    // which optInt reads as 0.
                    default: if (this.failCallback != null) this.failCallback.onFail(1000);break;
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            // Unlike the parse failures in the signup listeners, a body that is not JSON still
            // reaches the fail callback here, as 1000.
            if (this.failCallback != null) this.failCallback.onFail(1000);
        }
    }

}
