package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingOkListener2 implements AlertDialogUtil.OnClickOKListener {
    final SignupFailHandler signupFailHandler;

    AuditingOkListener2(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onClickOK() {
        signupFailHandler.accountManager.mEAnalytics.addEvent("305");
        signupFailHandler.accountManager.view.setResultCode(121);
    }
}
