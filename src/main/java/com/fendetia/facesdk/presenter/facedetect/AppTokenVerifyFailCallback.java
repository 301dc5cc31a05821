/*
 * On a failed app-token request during verification, it clears the loading indicator. Unless the
 * activity is finishing, it shows the retry dialog again with the same VerifyRetryCallback so
 * another token request can be made.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenVerifyFailCallback implements SuperID.FailCallback {
    final VerifyRetryCallback retryCallback;

    AppTokenVerifyFailCallback(VerifyRetryCallback verifyRetryCallback) {
        this.retryCallback = verifyRetryCallback;
    }

    @Override
    public void onFail() {
        retryCallback.verifyFailCallback.interactor.view.hideLoading(false);
        if (!retryCallback.verifyFailCallback.interactor.activity.isFinishing()) {
            retryCallback.verifyFailCallback.interactor.showMessageDialog(retryCallback);
        }
    }
}
