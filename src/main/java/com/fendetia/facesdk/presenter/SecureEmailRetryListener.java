/*
 * Retry button of the send failure dialog. It shows loading again, because onFail hid it, and
 * resends with the same email and action.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SecureEmailRetryListener implements AlertDialogUtil.OnClickOKListener {

    final SecureEmailSendFail parent;

    SecureEmailRetryListener(SecureEmailSendFail parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.presenter.view.showLoading("");
        parent.presenter.sendSecureEmail(parent.email, parent.action);
    }
}
