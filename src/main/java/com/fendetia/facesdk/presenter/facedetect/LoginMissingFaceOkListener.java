/*
 * OK handler for LoginFailHandler that logs event 306, hides the view container, re-enables the
 * login widgets and reopens face detection; its body matches ResumeDetectOkListener.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class LoginMissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler parent;

    LoginMissingFaceOkListener(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.mEAnalytics.addEvent("306");
        this.parent.manager.view.getViewContain().setVisibility(View.GONE);
        this.parent.manager.view.getLoginView().wigetEnable();
        this.parent.manager.view.viewFaceDetection();
    }
}
