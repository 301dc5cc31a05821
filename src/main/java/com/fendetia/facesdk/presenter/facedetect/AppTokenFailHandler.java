/*
 * Keeps the retry callback whose app-token request failed and, on failure, hands that same
 * callback back to the manager's network-error dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token fetch offers the retry again.
 */
class AppTokenFailHandler implements SuperID.FailCallback {

    final RetryAppTokenCallBack handler;

    AppTokenFailHandler(RetryAppTokenCallBack handler) {
        this.handler = handler;
    }

    @Override
    public void onFail() {
        // The path goes through the callback to the authorization failure handler and then to its
        // manager.
        handler.handler.manager.showMessageDialog(handler);
    }
}
