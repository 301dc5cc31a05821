/*
 * Handles the OK press of an alert dialog by logging event 306, hiding the view container and
 * reopening face detection, all through the account manager held by the stored callback.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class FaceDetectRetryListener implements AlertDialogUtil.OnClickOKListener {

    final ThawFailCallback flow;

    FaceDetectRetryListener(ThawFailCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onClickOK() {
        flow.accountManager.mEAnalytics.addEvent("306");
        flow.accountManager.view.getViewContain().setVisibility(View.GONE);
        flow.accountManager.view.viewFaceDetection();
    }
}
