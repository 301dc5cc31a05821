/*
 * Handles a successful secure-email send by passing the address that was sent, not any field of
 * the response, to the view's success display.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

class SecureEmailSendSuccess implements MsdkSendSecureEmailVerify.SuccessCallback {

    final SecureEMailPresenter presenter;
    final String email;

    SecureEmailSendSuccess(SecureEMailPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onSuccess(JSONObject object) {
        presenter.view.sendSecureEmailSuccess(email);
    }
}
