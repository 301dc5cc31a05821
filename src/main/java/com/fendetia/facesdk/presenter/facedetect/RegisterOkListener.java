package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class RegisterOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler local;

    RegisterOkListener(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void onClickOK() {
        // Action 2 must be set before the register view opens, so that the view starts in register
        // mode for this phone.
        this.local.manager.setAction(2);
        this.local.manager.view.showRegistView(this.local.phone);
    }
}
