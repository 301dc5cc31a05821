/*
 * Handles a failed secure-email send. The loading view is hidden first, and codes 1011 and 1016
 * end the activity with result 117. Any other code shows a retry/back dialog if the activity is
 * still alive. The dialog listeners read email and action from this object to resend, or leave
 * with result 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

class SecureEmailSendFail implements MsdkSendSecureEmailVerify.FailCallback {

    final SecureEMailPresenter presenter;
    final String email;
    final String action;

    SecureEmailSendFail(SecureEMailPresenter presenter, String email, String action) {
        this.presenter = presenter;
        this.email = email;
        this.action = action;
    }

    @Override
    public void onFail(int resultCode) {
        // Hidden before the switch so every outcome starts without the loading view. The retry
        // listener shows it again.
        presenter.view.hideLoading(false);
        switch (resultCode) {
            case 1011:
            case 1016:
                presenter.activity.setResult(117);
                presenter.activity.finish();
                break;
            default:
                // A finishing activity gets no dialog, so nothing further happens on this path.
                if (!presenter.activity.isFinishing()) {
                    AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource
                            .getStringId
                                    (presenter
                                    .activity, "superid_action_retry"), MResource.getStringId(presenter.activity, "superid_action_back"), new
                            SecureEmailRetryListener(this), new SecureEmailCancelListener(this));
                }

                break;
        }
    }
}
