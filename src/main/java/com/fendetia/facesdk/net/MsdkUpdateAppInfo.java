/*
 * Posts updated user info for an access token, but only after a local check of the cached token
 * expiry. If the cached token has expired, the fail callback gets 1007 at once and no request is
 * made.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkUpdateAppInfo {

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

    public MsdkUpdateAppInfo(Context context, String app_token, String access_token, String info, SuccessCallback successCallback, FailCallback failCallback) {

        // getIntCached is given 0 as its default. An unset expiry therefore reads as 0, is smaller
        // than any current time, and counts as expired.
        long db_expired = Cache.getIntCached(context, "access_token_expired", 0);

        // The cached expiry is in seconds, so it is compared with the current milliseconds divided
        // by 1000. For example, a stored value of 100 against a current time of 200 seconds fails,
        // while 300 passes.
        if (db_expired < System.currentTimeMillis() / 1000) {
            // This runs synchronously on the caller's thread before the constructor returns,
            // unlike the listener callbacks.
            if (failCallback != null) failCallback.onFail(1007);//已失效
            return;
        }
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/app/user_info",
                null, null,
                new MsdkUpdateAppInfoSuccessListener(this, context, successCallback, failCallback),
                new MsdkUpdateAppInfoFailListener(this, failCallback)
                , "app_token", app_token
                , "access_token", access_token
                , PARAM_INFO, info
        );
    }
    private static final String PARAM_INFO = "info";
}
