/*
 * OK handler for the tip that RebundleFailCallback shows on error 1021. It logs event 308 and sets
 * result code 123 on the view, where the success path sets 122.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class RebundlingConfirmListener implements AlertDialogUtil.OnClickOKListener {
    final RebundleFailCallback failCallback;

    RebundlingConfirmListener(RebundleFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onClickOK() {
        failCallback.accountManager.mEAnalytics.addEvent("308");
        failCallback.accountManager.view.setResultCode(123);
    }
}
