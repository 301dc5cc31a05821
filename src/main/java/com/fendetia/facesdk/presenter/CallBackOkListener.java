/*
 * OK handler joining a presenter to a CallBack. It only forwards the click to onOK, leaving
 * analytics and follow-up requests to the callback.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class CallBackOkListener implements AlertDialogUtil.OnClickOKListener {

    final FaceDetectPresenter presenter;
    final FaceDetectPresenter.CallBack callBack;

    CallBackOkListener(FaceDetectPresenter presenter, FaceDetectPresenter.CallBack callBack) {
        this.presenter = presenter;
        this.callBack = callBack;
    }

    @Override
    public void onClickOK() {
        callBack.onOK();
    }
}
