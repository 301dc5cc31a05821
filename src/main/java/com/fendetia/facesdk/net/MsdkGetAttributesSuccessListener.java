/*
 * Interprets the attributes response. On success it caches the token expiry and the resource id,
 * then hands the data object on. On error it maps the server's error_code to an int for the fail
 * callback. The context is used only for the Cache reads and writes. For errors that report an
 * invalid or expired access token, it also deletes the cached access_token and
 * access_token_expired entries.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class MsdkGetAttributesSuccessListener implements HttpRequest.SuccessCallback{
    final MsdkGetAttributes owner;
    final MsdkGetAttributes.SuccessCallback successCallback;
    final MsdkGetAttributes.FailCallback failCallback;
    final Context context;

    MsdkGetAttributesSuccessListener(final MsdkGetAttributes owner, final Context context, final MsdkGetAttributes.SuccessCallback successCallback, final MsdkGetAttributes.FailCallback failCallback){
        this.owner = owner;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success needs both status 200 and a non-empty data field. optString gives an empty
            // string for a missing data key, so a 200 response without data falls into the error
            // switch. There a missing error_code reads as 0 and ends up as 1000.
            if (jsonObject.optInt("status") == 200 && !jsonObject.optString("data").equals("")){

                //返回正确
                Cache.saveIntCached(this.context, "access_token_expired", jsonObject.optInt("access_token_expired"));
                // The expiry is read from the top level of the response, while resource_id is read
                // from inside data.
                Cache.saveCached(this.context, "resource_id", jsonObject.optJSONObject("data").optString("resource_id"));


                if (this.successCallback != null)this.successCallback.onSuccess(jsonObject.optJSONObject("data"));
                else if (this.failCallback != null) this.failCallback.onFail(1000);

            }else {
                //返回错误
                switch (jsonObject.optInt("error_code")){

                    // Error 1002 is split by the exact message text. An invalid access_token
                    // message clears the cached token pair and reports 116. An invalid app_token
                    // message reports 115 and leaves the cache as it is.
                    case 1002:
                        if (this.failCallback != null){
                            if ( jsonObject.optString("message").equals("invalid \"access_token\"")) {
                                Cache.deleCached(this.context, "access_token", "access_token_expired");
                                this.failCallback.onFail(116);
                            }else if (jsonObject.optString("message").equals("invalid \"app_token\"")){
                                this.failCallback.onFail(115);
                            }
                        }
                        break;
                    case 1006:if (this.failCallback != null) this.failCallback.onFail(1006);break;
                    // The cached token pair is deleted before 1007 is reported, and the deletion
                    // happens even when no fail callback is set.
                    case 1007:    //1007:access_token 过期
                        Cache.deleCached(this.context, "access_token", "access_token_expired");
                        if (this.failCallback != null) this.failCallback.onFail(1007);
                        break;
                    case 1016:if (this.failCallback != null) this.failCallback.onFail(1016);break;
                    case 1017:if (this.failCallback != null) this.failCallback.onFail(1017);break;
                    case 1018:if (this.failCallback != null) this.failCallback.onFail(1018);break;
                    // Any other error_code, including a missing one, is reported as 1000; for
                    // example, 1003 gives 1000.
                    default: if (this.failCallback != null) this.failCallback.onFail(1000);break;
                }
            }
        }catch (JSONException e){
            // An unparseable body is only logged, so no callback runs for it.
            e.printStackTrace();
        }
    }

}
