package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * OK on the dialog logs 306, hides the container, re-enables the login widgets and reopens face
 * detection.
 */
class ResumeDetectOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler local;

    ResumeDetectOkListener(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        this.local.manager.mEAnalytics.addEvent("306");
        this.local.manager.view.getViewContain().setVisibility(View.GONE);
        this.local.manager.view.getLoginView().wigetEnable();
        this.local.manager.view.viewFaceDetection();
    }
}
