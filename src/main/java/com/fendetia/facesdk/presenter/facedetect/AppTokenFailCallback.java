package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback implements SuperID.FailCallback {
    final RequestTokenCallBack local;

    AppTokenFailCallback(RequestTokenCallBack local) {
        this.local = local;
    }

    /**
     * Hides the loading shown by RequestTokenCallBack and offers the retry again.
     */
    @Override
    public void onFail() {
        this.local.local.manager.view.hideLoading(false);
        if (!this.local.local.manager.activity.isFinishing()) {
            this.local.local.manager.showMessageDialog(this.local);
        }
    }
}
