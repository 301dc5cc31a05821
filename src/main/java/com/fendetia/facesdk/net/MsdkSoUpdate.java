/*
 * Issues a GET request for update files, identified by the app token and a fixed sdk_version
 * value. It reports a JSONObject on success and calls onFail with no arguments on failure.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkSoUpdate {

    public interface SuccessCallback {
        /**
         * 成功
         *
         * @param jsonObject 服务器返回的数据
         */
        void onSuccess(JSONObject jsonObject);
    }

    public interface FailCallback {
        /**
         * 失败
         *
         */
        void onFail();
    }

    public MsdkSoUpdate(Context context, String app_token, SuccessCallback successCallback, FailCallback failCallback)
    {
        // sdk_version comes from the literal in this call, not from the caller. Changing the
        // reported version means editing that literal.
        new HttpRequest(context,Request.HttpMethod.GET
                ,"https://api.facelogin.example/v1/sdk/update_files",null,null
                ,new MsdkSoUpdateSuccessListener(this,successCallback,failCallback)
                ,new MsdkSoUpdateFailListener(this,failCallback)
                ,"app_token", app_token
                ,PARAM_SDK_VERSION, "20160714"
        );
    }
    private static final String PARAM_SDK_VERSION="sdk_version";
}
