/*
 * Success path of the app-token request from RequestTokenCallBack: the response string is unused,
 * the token is reloaded from the app_token cache entry into UserInfo, and login is retried for
 * LoginFailHandler's phone.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSuccessCallback implements SuperID.SuccessCallback {
    final RequestTokenCallBack parent;

    AppTokenSuccessCallback(RequestTokenCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String data) {
        UserInfo.getInstance().mAppToken = Cache.getCached(this.parent.parent.manager.activity, "app_token");
        this.parent.parent.manager.login(this.parent.parent.phone);
    }
}
