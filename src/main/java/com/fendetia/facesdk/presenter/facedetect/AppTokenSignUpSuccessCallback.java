package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSignUpSuccessCallback implements SuperID.SuccessCallback {
    final TokenSignUpCallBack local;

    AppTokenSignUpSuccessCallback(TokenSignUpCallBack local) {
        this.local = local;
    }

    @Override
    public void onSuccess(String data) {
        // The cached token is loaded into UserInfo first, so that signUp uses the new token.
        UserInfo.getInstance().mAppToken = Cache.getCached(this.local.local.manager.activity, "app_token");
        this.local.local.manager.signUp(this.local.local.phone, this.local.local.authCode);
    }
}
