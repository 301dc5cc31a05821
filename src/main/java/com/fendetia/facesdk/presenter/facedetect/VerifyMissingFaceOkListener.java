/*
 * OK handler for the missing-face dialog of verification error 1012. It records event 306, hides
 * the contained view, re-enables the login widgets and restarts face detection, exactly as
 * ResetLoginOkListener does for 1020.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class VerifyMissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final VerifyFailCallback verifyFailCallback;

    VerifyMissingFaceOkListener(VerifyFailCallback verifyFailCallback) {
        this.verifyFailCallback = verifyFailCallback;
    }

    @Override
    public void onClickOK() {
        verifyFailCallback.interactor.mEAnalytics.addEvent("306");
        verifyFailCallback.interactor.view.getViewContain().setVisibility(View.GONE);
        verifyFailCallback.interactor.view.getLoginView().wigetEnable();
        verifyFailCallback.interactor.view.viewFaceDetection();
    }
}
