/*
 * Handles the signup response. On status 200 it gives the data object to the success callback and
 * stores the returned login fields through Cache. Other statuses send the full response to the
 * fail callback. The stored expiry is the value that the access-token checks in MsdkUpdateAppInfo,
 * MsdkUpdateAppUid and MsdkUserAddBehavior read back.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkLeTVSignUpSuccessListener implements HttpRequest.SuccessCallback {

    final MsdkLeTVSignUp signUp;
    final MsdkLeTVSignUp.SuccessCallback successCallback;
    final MsdkLeTVSignUp.FailCallback failCallback;
    final Context context;

    MsdkLeTVSignUpSuccessListener(final MsdkLeTVSignUp signUp, final MsdkLeTVSignUp.SuccessCallback successCallback, final Context context, final MsdkLeTVSignUp.FailCallback failCallback){
        this.signUp = signUp;
        this.successCallback = successCallback;
        this.context = context;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 200){
                if (this.successCallback != null) {
                    this.successCallback.onSuccess(jsonObject.optJSONObject("data"));
                    JSONObject loginObject = jsonObject.optJSONObject("data");
                    // Some cache keys differ from the response names: app_uid is stored as uid,
                    // while the other fields keep their names.
                    Cache.saveCached(this.context, "access_token", loginObject.optString("access_token"), "uid", loginObject.optString("app_uid"), "open_id", loginObject.optString("open_id"),"phone",loginObject.optString("phone"),"resource_id", loginObject.optString("resource_id"), "info", loginObject.optString("info"));
                    // The response field expired is stored as access_token_expired. The update and
                    // behavior requests compare this value against the current time in seconds.
                    Cache.saveIntCached(this.context, "access_token_expired", loginObject.optInt("expired"));
                }
            }else{
                if (this.failCallback != null) this.failCallback.onFail(jsonObject);
            }
        }catch (JSONException e){
            // A body that is not valid JSON is only logged; nothing is cached and no callback
            // runs.
            e.printStackTrace();
        }
    }
}
