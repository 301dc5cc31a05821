/*
 * Sends a one-step signup as a POST request carrying a map of image files plus the user's profile
 * fields. The success and fail listeners then report the parsed result to the caller's callbacks.
 * Besides the caller's values, the request adds the business flag from the shared singleton and
 * whether hack detection is enabled for this app.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkOneKeySignup {

    public interface SuccessCallback{
        /**
         * 成功
         * @param jsonObject 服务器返回的数据
         */
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }

    public interface FailCallback{

        /**
         * 失败
         *
         * @param jsonObject 错误信息
         */
        void onFail(JSONObject jsonObject);
    }

    public MsdkOneKeySignup(Context context,Map<String, File> files,String app_token,String name,String email,String phone,
                            String position,String app_uid,String info,SuccessCallback successCallback,FailCallback failCallback){

        // The boolean from appActionRight is concatenated onto an empty string below, so the
        // request carries the text true or false.
        boolean needHackDetect = SuperIDUtils.appActionRight(context, "needHackDetect");

        // The request starts inside the constructor, so creating the object is the whole call.
        // Form fields follow the two listeners as alternating name and value arguments.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/user/sdk_onekey_signup",files,
                new MsdkOneKeySignupSuccessListener(this, successCallback, failCallback),
                new MsdkOneKeySignupFailListener(this, failCallback)
                , "app_token", app_token
                , "name", name
                ,"email",email
                ,"phone",phone
                ,"position",position
                ,"app_uid",app_uid
                ,PARAM_INFO,info
                ,PARAM_IS_BUSINESS,SuperID.getInstance().getIsbusiness()
                ,"need_hack_detect", "" + needHackDetect
        );
    }
    /**
     * These are compile-time string constants, so using them above their declaration compiles and
     * reads the final values.
     */
    private static final String PARAM_INFO = "info";
    private static final String PARAM_IS_BUSINESS="is_business";
}
