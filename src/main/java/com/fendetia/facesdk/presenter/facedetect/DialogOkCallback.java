/*
 * Adapts the network-error dialog's OK click to the CallBack given to showMessageDialog by
 * forwarding it to that callback's onOK.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class DialogOkCallback implements AlertDialogUtil.OnClickOKListener {

    final BaseFaceDetectInteractor interactor;
    final BaseFaceDetectInteractor.CallBack callBack;

    DialogOkCallback(BaseFaceDetectInteractor interactor, BaseFaceDetectInteractor.CallBack callBack) {

        this.interactor = interactor;
        this.callBack = callBack;
    }

    @Override
    public void onClickOK() {
        callBack.onOK();
    }
}
