package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenSignUpFailCallback implements SuperID.FailCallback {
    final TokenSignUpCallBack local;

    AppTokenSignUpFailCallback(TokenSignUpCallBack local) {
        this.local = local;
    }

    /**
     * Offers the retry again.
     */
    @Override
    public void onFail() {
        if (!this.local.local.manager.activity.isFinishing()) {
            this.local.local.manager.showMessageDialog(this.local);
        }
    }
}
