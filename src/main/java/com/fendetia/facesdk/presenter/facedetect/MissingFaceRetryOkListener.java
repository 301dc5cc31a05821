/*
 * OK handler for the missing-face dialog of signup error 1012: it hides the contained view and
 * restarts face detection. Unlike the delayed retry runnables, it does not check whether the
 * activity is finishing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class MissingFaceRetryOkListener implements AlertDialogUtil.OnClickOKListener {
    final SignupFailHandler signupFailHandler;

    MissingFaceRetryOkListener(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onClickOK() {
        signupFailHandler.accountManager.view.getViewContain().setVisibility(View.GONE);
        signupFailHandler.accountManager.view.viewFaceDetection();
    }
}
