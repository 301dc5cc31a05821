/*
 * OK handler for the single-button dialog that RequestTokenFailCallback shows on error 1018: it
 * logs analytics event 305 and sets result code 121 on the view.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditResultOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    AuditResultOkListener(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.mEAnalytics.addEvent("305");
        this.parent.manager.view.setResultCode(121);
    }
}
