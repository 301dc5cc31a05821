/*
 * OK handler for the auditing dialog of verification error 1018. It records event 305 and sets
 * result code 121, the same as the signup flow's auditing listener.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class VerifyAuditingOkListener implements AlertDialogUtil.OnClickOKListener {
    final VerifyFailCallback verifyFailCallback;

    VerifyAuditingOkListener(VerifyFailCallback verifyFailCallback) {
        this.verifyFailCallback = verifyFailCallback;
    }

    @Override
    public void onClickOK() {
        verifyFailCallback.interactor.mEAnalytics.addEvent("305");
        verifyFailCallback.interactor.view.setResultCode(121);
    }
}
