/*
 * Sends a GET request with an app token and an open id and reports the outcome as int codes
 * through the caller's callbacks. The request starts as soon as the object is constructed.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkOpenIDAuthorized {

    public interface SuccessCallback {
        /**
         * 成功
         *
         * @param code 服务器返回码
         */
        void onSuccess(int code);
    }

    public interface FailCallback {
        /**
         * 失败
         *
         * @param code 错误码
         */
        void onFail(int code);
    }

    public MsdkOpenIDAuthorized(Context context, String appToken, String openId, SuccessCallback successCallback, FailCallback failCallback) {
        // The two null arguments fill the positions where the file-sending requests in this
        // package pass a field name and a File, so no file is attached. Only the success listener
        // receives the context.
        new HttpRequest(context, Request.HttpMethod.GET, "https://api.facelogin.example/v1/app/openid_authorized", null, null,
                new MsdkOpenIDAuthorizedSuccessListener(this, context, successCallback, failCallback),
                new MsdkOpenIDAuthorizedFailListener(this, failCallback)
                , "app_token", appToken
                , PARAM_OPEN_ID, openId
        );
    }

    /**
     * This is a compile-time constant, so the constructor above sees its value even though it is
     * declared later.
     */
    private static final String PARAM_OPEN_ID = "open_id";
}
