/*
 * Posts a behavior record, given as a tag and a data string, for the access token. It first checks
 * the cached token expiry, and an expired or missing expiry reports 1007 without sending anything.
 * The server's outcome reaches the caller as int codes through the listeners.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkUserAddBehavior {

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

    public MsdkUserAddBehavior(Context context, String app_token, String access_token, String tag, String data, SuccessCallback successCallback, FailCallback failCallback) {

        long db_expired = Cache.getIntCached(context, "access_token_expired", 0);

        // The cached expiry in seconds is compared with the current time in seconds, so a stored
        // 100 against a current time of 200 fails. A missing entry reads as the default 0 and
        // always fails.
        if (db_expired < System.currentTimeMillis() / 1000) {
            if (failCallback != null) failCallback.onFail(1007);//已失效
            return;
        }
        // Both tokens are sent with the tag and data fields as name and value pairs; no file is
        // attached.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/user/behavior",
                null, null,
                new MsdkUserAddBehaviorSuccessListener(this, context, successCallback, failCallback),
                new MsdkUserAddBehaviorFailListener(this, failCallback)
                , "app_token", app_token
                , "access_token", access_token
                , PARAM_TAG, tag
                , PARAM_DATA, data
        );
    }
    private static final String PARAM_TAG = "tag";
    private static final String PARAM_DATA = "data";
}
