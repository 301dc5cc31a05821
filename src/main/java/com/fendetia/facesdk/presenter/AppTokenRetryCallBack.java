/*
 * Answers the network-error dialog raised after an app-token failure. Cancel only logs event
 * "304", while OK asks the presenter to request the app token again.
 */
package com.fendetia.facesdk.presenter;

class AppTokenRetryCallBack implements FaceDetectPresenter.CallBack {

    final AppTokenFailCallback parent;

    AppTokenRetryCallBack(AppTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.presenter.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        parent.presenter.requestAppToken();
    }
}
