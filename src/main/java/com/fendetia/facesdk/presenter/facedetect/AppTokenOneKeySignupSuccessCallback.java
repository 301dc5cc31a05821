/*
 * When a new app token arrives during a one-key signup retry, it loads the token into the shared
 * user info and repeats the signup. The signup reuses the phone and name that the fail handler
 * kept, then shows loading.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenOneKeySignupSuccessCallback implements SuperID.SuccessCallback {
    final AppTokenRetryCallback retryCallback;

    AppTokenOneKeySignupSuccessCallback(AppTokenRetryCallback appTokenRetryCallback) {
        this.retryCallback = appTokenRetryCallback;
    }

    @Override
    public void onSuccess(String appToken) {
        // The token is read back from the cache under app_token; the appToken argument itself is
        // not used.
        UserInfo.getInstance().mAppToken = Cache.getCached(
                retryCallback.signupFailHandler.accountManager.activity, "app_token");
        retryCallback.signupFailHandler.accountManager.oneKeySignup(
                retryCallback.signupFailHandler.phone,
                retryCallback.signupFailHandler.name);
        retryCallback.signupFailHandler.accountManager.view.showLoading("");
    }
}
