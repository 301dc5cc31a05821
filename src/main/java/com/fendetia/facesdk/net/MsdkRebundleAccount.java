/*
 * Posts a face image together with the app token, phone, format and position. The server's answer
 * goes back as JSONObjects through the caller's callbacks. All the work starts in the constructor,
 * and the object keeps no state of its own.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkRebundleAccount {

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
         * @param jsonObject 错误信息
         */
        void onFail(JSONObject jsonObject);
    }

    public MsdkRebundleAccount(Context context, File bodyFile, String appToken, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback) {
        // The File is sent under the field name face. The string arguments follow the listeners as
        // alternating name and value pairs, and null callbacks are handed to the listeners
        // unchanged.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/app/request_rebundle_account",
                "face", bodyFile,
                new MsdkRebundleAccountSuccessListener(this, successCallback, failCallback),
                new MsdkRebundleAccountFailListener(this, failCallback),
                "app_token", appToken,
                "phone", phone,
                "format", format,
                "position", position
        );
    }
}
