/*
 * After the app-token request from TokenSignUpCallBack succeeds, the response string is ignored;
 * the token is read back from the app_token cache entry into UserInfo, then sign-up is retried
 * with the original phone and auth code.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSignUpSuccessCallback implements SuperID.SuccessCallback {
    final TokenSignUpCallBack parent;

    AppTokenSignUpSuccessCallback(TokenSignUpCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String data) {
        UserInfo.getInstance().mAppToken = Cache.getCached(this.parent.parent.manager.activity, "app_token");
        this.parent.parent.manager.signUp(this.parent.parent.phone, this.parent.parent.authCode);
    }
}
