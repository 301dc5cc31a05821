/*
 * Posts a face image with the app token, phone, format and position, and reports the server's
 * answer as JSONObjects through the caller's callbacks. Construction alone sends the request.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkThawAccount {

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


    public MsdkThawAccount(Context context, File bodyFile, String appToken, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback){
        // The File is sent under the field name face. The remaining strings follow the listeners
        // as alternating name and value arguments.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/app/request_thaw_account",
                "face", bodyFile,
                new MsdkThawAccountSuccessListener(this, successCallback, failCallback),
                new MsdkThawAccountFailListener(this, failCallback),
                "app_token", appToken,
                "phone", phone,
                "format", format,
                "position", position
        );
    }
}
