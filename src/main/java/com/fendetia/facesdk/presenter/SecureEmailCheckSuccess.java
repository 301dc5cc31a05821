/*
 * Fills the secure-email section after a successful check. A verified address shows the has-set
 * view. Otherwise an address that is set but unverified is put in the text field before the
 * not-set view is shown.
 */
package com.fendetia.facesdk.presenter;

import android.view.View;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

import org.json.JSONObject;

class SecureEmailCheckSuccess implements MsdkCheckSecureEmail.SuccessCallback {

    final SecureEMailPresenter presenter;

    SecureEmailCheckSuccess(SecureEMailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        presenter.view.hideLoading(false);
        presenter.view.setLlSercureVisibility(View.VISIBLE);
        // optBoolean yields false for a missing key, so a response without isVerified takes the
        // not-set branch.
        if (object.optBoolean("isVerified")) {
            presenter.view.showHasSetView(object.optString("email"));
        } else {
            if (object.optBoolean("isSet")) {
                presenter.view.setSecureEMailText(object.optString("email"));
            }
            presenter.view.showNotSetView();
        }
    }
}
