package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class IdExistOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback local;

    IdExistOkListener(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        // Logs event 317 and ends with result 117, the same result as error 1016.
        this.local.manager.mEAnalytics.addEvent("317");
        this.local.manager.view.setResultCode(117);
    }
}
