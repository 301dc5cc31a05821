package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditResultOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback local;

    AuditResultOkListener(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        // The same outcome as SetResultOkListener: event 305 and result code 121.
        this.local.manager.mEAnalytics.addEvent("305");
        this.local.manager.view.setResultCode(121);
    }
}
