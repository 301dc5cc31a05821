package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class ThawAppTokenFailCallback implements SuperID.FailCallback {
    final ThawRetryCallback retryCallback;

    ThawAppTokenFailCallback(ThawRetryCallback thawRetryCallback) {
        this.retryCallback = thawRetryCallback;
    }

    @Override
    public void onFail() {
    }
}
