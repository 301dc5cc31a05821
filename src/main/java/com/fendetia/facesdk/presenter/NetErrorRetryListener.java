/*
 * Retry button of the normal flow's network-error dialog. It requests a new app token, and on
 * success AppTokenRetrySuccess calls getCommonEmotion again on the same presenter.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;

class NetErrorRetryListener implements AlertDialogUtil.OnClickOKListener {

    final NormalFaceDetectPresenter presenter;

    NetErrorRetryListener(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickOK() {
        SuperID.requestApptoken(presenter.activity, new AppTokenRetrySuccess(this), new AppTokenRetryFail(this));
    }
}
