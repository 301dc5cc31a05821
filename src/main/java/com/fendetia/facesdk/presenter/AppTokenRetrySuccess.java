/*
 * When the app-token retry succeeds, hands the cached app token to the view and restarts the
 * face-attribute fetch through the same presenter.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenRetrySuccess implements SuperID.SuccessCallback {

    final NetErrorRetryListener parent;

    AppTokenRetrySuccess(NetErrorRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String decData) {
        // The token is read back from the cache under app_token, and decData is not used.
        parent.presenter.view.setAppToken(Cache.getCached(parent.presenter.activity, "app_token"));
        // Runs after the token is set, because fetchAttributes passes view.getAppToken() to the
        // request.
        parent.presenter.getCommonEmotion();
    }
}
