package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkVerify {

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

    /**
     * accessToken is sent under the field name access_token, along with the face file under "face".
     */
    public MsdkVerify(Context context, File bodyFile, String appToken, String accessToken, SuccessCallback successCallback, FailCallback failCallback) {
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/user/verify",
                "face", bodyFile,
                new MsdkVerifySuccessListener(this, successCallback, failCallback),
                new MsdkVerifyFailListener(this, failCallback),
                "app_token", appToken,
                "access_token", accessToken
        );
    }
}
