/*
 * OK handler for the auditing dialog of signup error 1018. It records event 305 and ends the flow
 * with result code 121, the same code VerifyAuditingOkListener uses.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class OneKeySignupAuditingOkListener implements AlertDialogUtil.OnClickOKListener {
    final SignupFailHandler signupFailHandler;

    OneKeySignupAuditingOkListener(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onClickOK() {
        signupFailHandler.accountManager.mEAnalytics.addEvent("305");
        signupFailHandler.accountManager.view.setResultCode(121);
    }
}
