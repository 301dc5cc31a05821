/*
 * Once an app token arrives, reruns the authorization check through the manager, reached from the
 * retry callback by way of the failed handler.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSuccessHandler implements SuperID.SuccessCallback {

    final RetryAppTokenCallBack handler;

    AppTokenSuccessHandler(RetryAppTokenCallBack handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String message) {
        // The user token is passed on, so the repeated check takes the token branch again.
        if (handler.handler.userToken != null) {
            handler.handler.manager.isUserAuth(null, handler.handler.userToken);
        } else {
            // isUserAuth reads UserInfo's app token, so it is refreshed from the cached app_token
            // value before the phone-based check.
            UserInfo.getInstance().mAppToken = Cache.getCached(handler.handler.manager.activity,
                    "app_token");
            handler.handler.manager.isUserAuth(handler.handler.manager.phone, null);
        }
    }
}
