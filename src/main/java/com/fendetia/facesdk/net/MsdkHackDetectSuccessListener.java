/*
 * Treats status 200 as a passed check and notifies the success callback without any payload. Any
 * other status passes the whole parsed response to the fail callback.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkHackDetectSuccessListener implements HttpRequest.SuccessCallback {

    final MsdkHackDetect detect;
    final MsdkHackDetect.SuccessCallback successCallback;
    final MsdkHackDetect.FailCallback failCallback;

    MsdkHackDetectSuccessListener(final MsdkHackDetect detect, final MsdkHackDetect.SuccessCallback successCallback, final MsdkHackDetect.FailCallback failCallback){
        this.detect = detect;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 200){
                if (this.successCallback != null) {
                    // The success callback gets no arguments. The data object is used only in the
                    // debug log line after it, and that line runs only when a success callback
                    // exists.
                    this.successCallback.onSuccess();
                    DebugMode.info(">>>>!@@>>>"+jsonObject.optJSONObject("data"));
                }
            }else{
                if (this.failCallback != null) this.failCallback.onFail(jsonObject);
            }
        }catch (JSONException e){
            // A body that is not valid JSON is only logged, and no callback runs.
            e.printStackTrace();
        }
    }
}
