package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class MissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback local;

    MissingFaceOkListener(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        this.local.manager.mEAnalytics.addEvent("306");
        this.local.manager.view.getViewContain().setVisibility(View.GONE);
        this.local.manager.view.getRegisterView().missUserFace(this.local.phone);
        // Action 7 is set after missUserFace has prepared the register view and before detection
        // opens, so the capture is handled as adding a missing face.
        this.local.manager.setAction(7);
        this.local.manager.view.viewFaceDetection();
    }
}
