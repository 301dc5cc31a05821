/*
 * OK handler for the single-button auditing dialog shown on failure code 1018. It ends the
 * activity with result code 121.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingDialogOkListener implements AlertDialogUtil.OnClickOKListener {

    final NormalGetAttributesFail callback;

    AuditingDialogOkListener(NormalGetAttributesFail callback) {
        this.callback = callback;
    }

    @Override
    public void onClickOK() {
        callback.presenter.activity.setResult(121);
        callback.presenter.activity.finish();
    }
}
