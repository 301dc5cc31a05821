package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenSignUpFailCallback implements SuperID.FailCallback {
    final TokenSignUpCallBack local;

    AppTokenSignUpFailCallback(TokenSignUpCallBack local) {
        this.local = local;
    }

    /**
     * Failure is ignored, and no message or result is shown.
     */
    @Override
    public void onFail() {
    }
}
