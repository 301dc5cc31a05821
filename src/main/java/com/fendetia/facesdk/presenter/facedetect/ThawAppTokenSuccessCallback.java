/*
 * After a new app token is obtained in the thaw flow, it loads the cached app_token into the
 * shared user info. It then repeats thawAccount for the phone held by ThawFailCallback, and the
 * appToken argument is not used.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class ThawAppTokenSuccessCallback implements SuperID.SuccessCallback {
    final ThawRetryCallback retryCallback;

    ThawAppTokenSuccessCallback(ThawRetryCallback thawRetryCallback) {
        this.retryCallback = thawRetryCallback;
    }

    @Override
    public void onSuccess(String appToken) {
        UserInfo.getInstance().mAppToken = Cache.getCached(
                retryCallback.thawFailCallback.accountManager.activity, "app_token");
        retryCallback.thawFailCallback.accountManager.thawAccount(retryCallback.thawFailCallback.phone);
    }
}
