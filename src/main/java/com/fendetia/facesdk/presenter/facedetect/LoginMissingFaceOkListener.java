package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Identical in behaviour to ResumeDetectOkListener, with event 306 and the same three view steps
 * in the same order.
 */
class LoginMissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler local;

    LoginMissingFaceOkListener(LoginFailHandler local) {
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
