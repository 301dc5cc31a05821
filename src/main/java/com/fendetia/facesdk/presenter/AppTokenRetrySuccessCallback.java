/*
 * Runs after a new app token arrives in the 1006 case. It loads the cached "app_token" value into
 * UserInfo, then asks for the SMS code again for the parent's phone.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenRetrySuccessCallback implements SuperID.SuccessCallback {

    final AuthCodeFailCallback parent;

    AppTokenRetrySuccessCallback(AuthCodeFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String token) {
        // The token argument is not read; the value comes from the cache and is set before the
        // retry below.
        UserInfo.getInstance().mAppToken = Cache.getCached(parent.presenter.activity, "app_token");

        parent.presenter.getAuthCode(parent.phone);
    }
}
