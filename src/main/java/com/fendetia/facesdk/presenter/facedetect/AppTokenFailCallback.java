/*
 * Failure handler for the app-token request started by RequestTokenCallBack: it reaches the
 * manager through its parent chain, clears the loading view and, unless the activity is finishing,
 * shows the message dialog again with the same callback.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback implements SuperID.FailCallback {
    final RequestTokenCallBack parent;

    AppTokenFailCallback(RequestTokenCallBack parent) {
        this.parent = parent;
    }

    /**
     * Hides the loading shown by RequestTokenCallBack and offers the retry again.
     */
    @Override
    public void onFail() {
        this.parent.parent.manager.view.hideLoading(false);
        if (!this.parent.parent.manager.activity.isFinishing()) {
            this.parent.parent.manager.showMessageDialog(this.parent);
        }
    }
}
