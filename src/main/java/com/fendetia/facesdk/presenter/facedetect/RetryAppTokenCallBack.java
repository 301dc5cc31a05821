/*
 * Choices for the network-error dialog after authorization code 1006: OK requests a new app token,
 * whose handlers rerun the check or offer the dialog again, and cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class RetryAppTokenCallBack implements BaseFaceDetectInteractor.CallBack {

    final AuthorizedFailHandler handler;

    RetryAppTokenCallBack(AuthorizedFailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(handler.manager.activity,
                new AppTokenSuccessHandler(this), new AppTokenFailHandler(this));
    }

    @Override
    public void onCancel() {

    }
}
