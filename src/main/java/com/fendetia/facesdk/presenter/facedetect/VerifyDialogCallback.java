/*
 * General retry choice for verification failures. Confirming records event 303, shows loading and
 * calls verify again; cancelling only records event 304.
 */
package com.fendetia.facesdk.presenter.facedetect;

class VerifyDialogCallback implements BaseFaceDetectInteractor.CallBack {
    final VerifyFailCallback verifyFailCallback;

    VerifyDialogCallback(VerifyFailCallback verifyFailCallback) {
        this.verifyFailCallback = verifyFailCallback;
    }

    @Override
    public void onCancel() {
        verifyFailCallback.interactor.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        verifyFailCallback.interactor.mEAnalytics.addEvent("303");
        verifyFailCallback.interactor.view.showLoading("");
        verifyFailCallback.interactor.verify();
    }
}
