/*
 * When the AuthPresenter's request succeeds, sets activity result 109 and finishes the activity;
 * the result code passed in is not read.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

class AuthSuccessCallback implements SuperID.IntSuccessCallback {

    final AuthPresenter presenter;

    AuthSuccessCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int resultcode) {
        presenter.activity.setResult(109);
        presenter.activity.finish();
    }
}
