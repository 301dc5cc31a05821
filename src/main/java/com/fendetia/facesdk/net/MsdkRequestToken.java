/*
 * Posts a face image with the app token, auth code, phone, format and position, and returns the
 * server's answer as JSONObjects through the callbacks. It also sends whether hack detection is
 * enabled for the app. The request begins as soon as the constructor runs.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRequestToken {

    public interface SuccessCallback {
        /**
         * 成功
         * @param jsonObject 服务器返回的数据
         */
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }

    public interface FailCallback {
        /**
         * 失败
         * @param jsonObject 错误信息
         */
        void onFail(JSONObject jsonObject);
    }

    public MsdkRequestToken(Context context, File bodyFile, String appToken, String authCode, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback) {

        // The boolean from appActionRight is concatenated onto an empty string below, so the
        // server receives the text true or false.
        boolean needHackDetect = SuperIDUtils.appActionRight(context, "needHackDetect");

        // The File goes under the field name face. Every other parameter follows the listeners as
        // a name and value pair.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/app/request_token",
                "face", bodyFile,
                new MsdkRequestTokenSuccessListener(this, successCallback, failCallback),
                new MsdkRequestTokenFailListener(this, failCallback),
                "app_token", appToken,
                "auth_code", authCode,
                "phone", phone,
                "format", format,
                "position", position,
                "need_hack_detect", "" + needHackDetect
        );
    }
}
