/*
 * OK handler for the tip that RebundleSuccessCallback shows after a successful rebind. It logs
 * event 307 and hands result code 122 to the view, while RebundlingConfirmListener sets 123 on the
 * error-1021 path.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class RebundleConfirmListener implements AlertDialogUtil.OnClickOKListener {
    final RebundleSuccessCallback successCallback;

    RebundleConfirmListener(RebundleSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public void onClickOK() {
        successCallback.accountManager.mEAnalytics.addEvent("307");
        successCallback.accountManager.view.setResultCode(122);
    }
}
