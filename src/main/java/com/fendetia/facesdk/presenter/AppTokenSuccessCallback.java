/*
 * On a successful app-token request, hides the loading view and copies the cached "app_token"
 * value into UserInfo. After 800 ms on the presenter's handler it restarts the flow through
 * initStart.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSuccessCallback implements SuperID.SuccessCallback {

    final FaceDetectPresenter presenter;

    AppTokenSuccessCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token) {
        presenter.view.hideLoading(false);

        UserInfo.getInstance().mAppToken = Cache.getCached(presenter.activity, "app_token");
        // Posting through the handler delays initStart by 800 ms instead of calling it directly
        // from this callback.
        presenter.mHandler.postDelayed(new InitStartRunnable(this), 800);
    }

}
