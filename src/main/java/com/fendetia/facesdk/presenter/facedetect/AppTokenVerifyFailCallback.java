package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenVerifyFailCallback implements SuperID.FailCallback {
    final VerifyRetryCallback retryCallback;

    AppTokenVerifyFailCallback(VerifyRetryCallback verifyRetryCallback) {
        this.retryCallback = verifyRetryCallback;
    }

    @Override
    public void onFail() {
    }
}
