/*
 * Sends a GET request with the app token and an app uid and reports the outcome as int codes. The
 * success listener also receives the context. The request starts from the constructor.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkUidAuthorized {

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

    public MsdkUidAuthorized(Context context, String app_token, String app_uid, SuccessCallback successCallback, FailCallback failCallback) {
        // The two null arguments mean no file field is attached. Only app_token and app_uid are
        // sent as name and value pairs.
        new HttpRequest(context, Request.HttpMethod.GET, "https://api.facelogin.example/v1/app/uid_authorized", null, null,
                new MsdkUidAuthorizedSuccessListener(this, context, successCallback, failCallback),
                new MsdkUidAuthorizedFailListener(this, failCallback)
                , "app_token", app_token
                , "app_uid", app_uid
        );
    }
}
