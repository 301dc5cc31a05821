/*
 * Back button of the secure-email send failure dialog. It ends the activity with result 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SecureEmailCancelListener implements AlertDialogUtil.OnClickCancelListener {

    final SecureEmailSendFail parent;

    SecureEmailCancelListener(SecureEmailSendFail parent) {
        this.parent = parent;
    }

    @Override
    public void onClickCancel() {
        parent.presenter.activity.setResult(106);
        parent.presenter.activity.finish();
    }
}
