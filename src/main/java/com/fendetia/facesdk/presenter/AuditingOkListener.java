/*
 * OK handler for the dialog shown when the SMS-code request returns 1018: logs event "305" and
 * gives the view result code 121.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingOkListener implements AlertDialogUtil.OnClickOKListener {

    final AuthCodeFailCallback parent;

    AuditingOkListener(AuthCodeFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.presenter.mEAnalytics.addEvent("305");// 确定（审核中）
        parent.presenter.view.setResultCode(121);
    }
}
