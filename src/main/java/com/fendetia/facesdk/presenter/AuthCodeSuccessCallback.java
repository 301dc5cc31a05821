/*
 * When the SMS-code request succeeds, records the send start time on the register view, logs event
 * "106" and calls identifyCode on the view; resultCode is not read.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkGetAuthCode;

class AuthCodeSuccessCallback implements MsdkGetAuthCode.SuccessCallback {
    final FaceDetectPresenter presenter;

    AuthCodeSuccessCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int resultCode) {
        presenter.view.getRegisterView().setSMSNetStarTime();

        presenter.mEAnalytics.addEvent("106");
        presenter.view.identifyCode();
    }
}
