/*
 * Retry choice for thaw error 1006. Confirming shows loading and requests a new app token, whose
 * callbacks repeat the thaw or show this dialog again; cancelling does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class ThawRetryCallback implements BaseFaceDetectInteractor.CallBack {
    final ThawFailCallback thawFailCallback;

    ThawRetryCallback(ThawFailCallback thawFailCallback) {
        this.thawFailCallback = thawFailCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        thawFailCallback.accountManager.view.showLoading("");
        SuperID.requestApptoken(thawFailCallback.accountManager.activity,
                new ThawAppTokenSuccessCallback(this),
                new ThawAppTokenFailCallback(this));
    }
}
