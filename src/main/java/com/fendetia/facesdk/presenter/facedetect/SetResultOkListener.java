/*
 * OK handler for LoginFailHandler that logs event 305 and sets result code 121, the same two steps
 * AuditResultOkListener takes for RequestTokenFailCallback.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SetResultOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler parent;

    SetResultOkListener(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.mEAnalytics.addEvent("305");
        this.parent.manager.view.setResultCode(121);
    }
}
