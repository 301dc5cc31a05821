/*
 * Cancel handler for a BaseFaceDetectInteractor dialog: it sets result code 106 on the
 * interactor's view first, then forwards the cancel to the given CallBack.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class CancelDetectListener implements AlertDialogUtil.OnClickCancelListener {
    final BaseFaceDetectInteractor interactor;
    final BaseFaceDetectInteractor.CallBack callBack;
    CancelDetectListener(BaseFaceDetectInteractor interactor, BaseFaceDetectInteractor.CallBack callBack){
        this.interactor = interactor;
        this.callBack = callBack;
    }
    @Override
    public void onClickCancel() {
        this.interactor.view.setResultCode(106);
        this.callBack.onCancel();
    }
}
