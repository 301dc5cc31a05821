package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback implements SuperID.FailCallback {
    final RequestTokenCallBack local;

    AppTokenFailCallback(RequestTokenCallBack local) {
        this.local = local;
    }

    /**
     * Failure is ignored, so the loading shown by RequestTokenCallBack stays visible.
     */
    @Override
    public void onFail() {
    }
}
