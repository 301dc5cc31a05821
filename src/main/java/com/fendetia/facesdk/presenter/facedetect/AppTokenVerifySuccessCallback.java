/*
 * After a successful app-token request in the verification flow, it copies the cached app_token
 * into the shared user info and runs verification again on the interactor.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenVerifySuccessCallback implements SuperID.SuccessCallback {
    final VerifyRetryCallback retryCallback;

    AppTokenVerifySuccessCallback(VerifyRetryCallback verifyRetryCallback) {
        this.retryCallback = verifyRetryCallback;
    }

    @Override
    public void onSuccess(String appToken) {
        // The cached value is used here, not the appToken argument passed to this method.
        UserInfo.getInstance().mAppToken = Cache.getCached(
                retryCallback.verifyFailCallback.interactor.activity, "app_token");
        retryCallback.verifyFailCallback.interactor.verify();
    }
}
