/*
 * OK handler for the dialog RequestTokenFailCallback shows on error 1015; it logs event 317 and
 * sets result code 117, the code error 1016 sets directly.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class IdExistOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    IdExistOkListener(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.mEAnalytics.addEvent("317");
        this.parent.manager.view.setResultCode(117);
    }
}
