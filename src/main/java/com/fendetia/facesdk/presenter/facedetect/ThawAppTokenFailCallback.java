/*
 * On a failed app-token request during an account thaw, it hides loading. Unless the activity is
 * finishing, it shows the retry dialog again with the same ThawRetryCallback, so retries can
 * repeat.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class ThawAppTokenFailCallback implements SuperID.FailCallback {
    final ThawRetryCallback retryCallback;

    ThawAppTokenFailCallback(ThawRetryCallback thawRetryCallback) {
        this.retryCallback = thawRetryCallback;
    }

    @Override
    public void onFail() {
        retryCallback.thawFailCallback.accountManager.view.hideLoading(false);
        if (!retryCallback.thawFailCallback.accountManager.activity.isFinishing()) {
            retryCallback.thawFailCallback.accountManager.showMessageDialog(retryCallback);
        }
    }
}
