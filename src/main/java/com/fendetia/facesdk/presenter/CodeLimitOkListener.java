/*
 * OK handler for the dialog shown when the SMS-code request returns 1010: logs event "311" and
 * gives the view result code 108.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class CodeLimitOkListener implements AlertDialogUtil.OnClickOKListener {

    final AuthCodeFailCallback parent;

    CodeLimitOkListener(AuthCodeFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.presenter.mEAnalytics.addEvent("311");
        parent.presenter.view.setResultCode(108);
    }
}
