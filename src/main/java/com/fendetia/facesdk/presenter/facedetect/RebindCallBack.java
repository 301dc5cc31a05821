/*
 * Buttons of the generic failure message from RebundleFailCallback's default branch. Cancel only
 * logs event 304, and OK logs 303 and calls reBindAccount again, so each OK sends a new rebind
 * request.
 */
package com.fendetia.facesdk.presenter.facedetect;

class RebindCallBack implements BaseFaceDetectInteractor.CallBack {
    final RebundleFailCallback failCallback;

    RebindCallBack(RebundleFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onCancel() {
        failCallback.accountManager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        failCallback.accountManager.mEAnalytics.addEvent("303");
        failCallback.accountManager.reBindAccount();
    }
}
