/*
 * OK handler for the missing-face dialog that RebundleFailCallback shows on error 1012. It logs
 * event 306, hides the view container and reopens face detection through the account manager
 * reached via that callback.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class MissingFaceRetryListener implements AlertDialogUtil.OnClickOKListener {
    final RebundleFailCallback failCallback;

    MissingFaceRetryListener(RebundleFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onClickOK() {
        failCallback.accountManager.mEAnalytics.addEvent("306");
        failCallback.accountManager.view.getViewContain().setVisibility(View.GONE);
        failCallback.accountManager.view.viewFaceDetection();
    }

}
