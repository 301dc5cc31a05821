/*
 * Handles a failed app-token request by logging event "410" and hiding the loading view. It then
 * offers a network-error dialog whose OK asks for the token again.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback implements SuperID.FailCallback {

    final FaceDetectPresenter presenter;

    AppTokenFailCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail() {
        presenter.mEAnalytics.addEvent("410");

        presenter.view.hideLoading(false);
        presenter.showNetErrorDialog(new AppTokenRetryCallBack(this));
    }

}
