/*
 * Posts a new uid for the access token after checking the cached token expiry in seconds. If the
 * expiry has passed or was never stored, the fail callback receives 1007 directly and no request
 * is sent.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkUpdateAppUid {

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

    public MsdkUpdateAppUid(Context context, String app_token, String access_token, String uid, SuccessCallback successCallback, FailCallback failCallback) {

        // With the default of 0, a missing expiry entry always counts as expired in the check
        // below.
        long db_expired = Cache.getIntCached(context, "access_token_expired", 0);

        // The comparison is in seconds: a stored 100 against a current time of 200 is expired,
        // while 300 is still valid.
        if (db_expired < System.currentTimeMillis() / 1000) {
            if (failCallback != null) failCallback.onFail(1007);//已失效
            return;
        }

        // Reached only when the cached expiry is not before the current second. The uid is sent
        // under the field name uid next to both tokens.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.facelogin.example/v1/app/uid",
                null, null,
                new MsdkUpdateAppUidSuccessListener(this, context, successCallback, failCallback),
                new MsdkUpdateAppUidFailListener(this, failCallback)
                , "app_token", app_token
                , "access_token", access_token
                , PARAM_UID, uid
        );
    }
    private static final String PARAM_UID = "uid";
}
