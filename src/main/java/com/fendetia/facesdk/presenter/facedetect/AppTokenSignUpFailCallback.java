/*
 * Failure handler for the app-token request started by TokenSignUpCallBack; unlike
 * AppTokenFailCallback it leaves the loading view alone and only reopens the dialog while the
 * activity is live.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenSignUpFailCallback implements SuperID.FailCallback {
    final TokenSignUpCallBack parent;

    AppTokenSignUpFailCallback(TokenSignUpCallBack parent) {
        this.parent = parent;
    }

    /**
     * Offers the retry again.
     */
    @Override
    public void onFail() {
        if (!this.parent.parent.manager.activity.isFinishing()) {
            this.parent.parent.manager.showMessageDialog(this.parent);
        }
    }
}
