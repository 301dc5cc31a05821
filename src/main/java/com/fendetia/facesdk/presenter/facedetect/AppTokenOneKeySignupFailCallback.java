/*
 * Handles a failed app-token request during a one-key signup retry by showing the same retry
 * dialog again, unless the activity is finishing. The user can keep retrying until a token arrives
 * or they cancel.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenOneKeySignupFailCallback implements SuperID.FailCallback {
    final AppTokenRetryCallback retryCallback;

    AppTokenOneKeySignupFailCallback(AppTokenRetryCallback appTokenRetryCallback) {
        this.retryCallback = appTokenRetryCallback;
    }

    @Override
    public void onFail() {
        if (!retryCallback.signupFailHandler.accountManager.activity.isFinishing()) {
            retryCallback.signupFailHandler.accountManager.showMessageDialog(retryCallback);
        }
    }
}
