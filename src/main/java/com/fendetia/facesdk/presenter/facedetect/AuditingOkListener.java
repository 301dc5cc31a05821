/*
 * OK listener for the single-button auditing dialog that the authorization success handler opens
 * for code 1018; it acts exactly as the failure-side listener does.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingOkListener implements AlertDialogUtil.OnClickOKListener {

    AuthorizedSuccessHandler handler;

    AuditingOkListener(AuthorizedSuccessHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClickOK() {
        handler.manager.mEAnalytics.addEvent("305");
        handler.manager.view.setResultCode(121);
    }
}
