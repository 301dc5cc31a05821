package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token fetch is ignored; the flow ends without any further prompt.
 */
class AppTokenFailHandler implements SuperID.FailCallback {

    final RetryAppTokenCallBack handler;

    AppTokenFailHandler(RetryAppTokenCallBack handler) {
        this.handler = handler;
    }

    @Override
    public void onFail() {

    }
}
