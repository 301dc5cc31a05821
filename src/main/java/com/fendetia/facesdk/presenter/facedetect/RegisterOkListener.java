/*
 * OK handler for LoginFailHandler that switches the manager to action 2 and then opens the
 * registration view for the handler's phone.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class RegisterOkListener implements AlertDialogUtil.OnClickOKListener {
    final LoginFailHandler parent;

    RegisterOkListener(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.setAction(2);
        this.parent.manager.view.showRegistView(this.parent.phone);
    }
}
