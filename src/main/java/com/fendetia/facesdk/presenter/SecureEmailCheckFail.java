/*
 * Failure callback of the secure-email check, holding the presenter that made the request.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

class SecureEmailCheckFail implements MsdkCheckSecureEmail.FailCallback {

    final SecureEMailPresenter presenter;

    SecureEmailCheckFail(SecureEMailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int resultCode) {

    }
}
