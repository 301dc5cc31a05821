/*
 * OK listener for the single-button auditing dialog that the authorization failure handler opens
 * for code 1018; OK records an analytics event and sets the view's result code.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingFailOkListener implements AlertDialogUtil.OnClickOKListener {

    AuthorizedFailHandler handler;

    AuditingFailOkListener(AuthorizedFailHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClickOK() {
        handler.manager.mEAnalytics.addEvent("305");
        handler.manager.view.setResultCode(121);
    }
}
