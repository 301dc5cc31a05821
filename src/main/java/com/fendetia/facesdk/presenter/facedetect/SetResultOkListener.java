package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SetResultOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler local;

    SetResultOkListener(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        // Logs event 305 and closes the flow with result code 121.
        this.local.manager.mEAnalytics.addEvent("305");
        this.local.manager.view.setResultCode(121);
    }
}
