/*
 * Cancel handler that joins a presenter to a CallBack. It sets view result code 106 first, then
 * runs the callback's onCancel, so every cancel through this listener reports 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class CallBackCancelListener implements AlertDialogUtil.OnClickCancelListener {

    final FaceDetectPresenter presenter;
    final FaceDetectPresenter.CallBack callBack;

    CallBackCancelListener(FaceDetectPresenter presenter, FaceDetectPresenter.CallBack callBack) {
        this.presenter = presenter;
        this.callBack = callBack;
    }

    @Override
    public void onClickCancel() {
        presenter.view.setResultCode(106);
        callBack.onCancel();
    }
}
