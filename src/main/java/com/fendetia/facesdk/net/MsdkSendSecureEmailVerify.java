/*
 * Posts the app token, a request token and an email address to the secure-email verification
 * endpoint. Success arrives as a JSONObject and failure as an int code. The request starts in the
 * constructor.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkSendSecureEmailVerify {

    public interface SuccessCallback {
        /**
         * 成功
         * @param jsonObject 服务器返回的数据
         */
        void onSuccess(JSONObject jsonObject);
    }

    public interface FailCallback {
        /**
         * 失败
         *
         * @param code 错误码
         */
        void onFail(int code);
    }

    public MsdkSendSecureEmailVerify(Context context, String app_token, String request_token, String email, SuccessCallback successCallback, FailCallback failCallback) {
        // The two null arguments fill the field-name and File positions, so the request has no
        // file part. The string fields follow as name and value pairs.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/user/secure_email/send_verify",null,null,
                new MsdkSendSecureEmailVerifySuccessListener(this, successCallback, failCallback),
                new MsdkSendSecureEmailVerifyFailListener(this, failCallback)
                , "app_token", app_token
                , "request_token", request_token
                , "email", email
        );
    }
}
