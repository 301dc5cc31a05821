/*
 * OK handler for the dialog shown on error 1012: it logs event 306, hides the container, hands the
 * phone to the register view, switches the manager to action 7 and reopens face detection.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class MissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    MissingFaceOkListener(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        this.parent.manager.mEAnalytics.addEvent("306");
        this.parent.manager.view.getViewContain().setVisibility(View.GONE);
        this.parent.manager.view.getRegisterView().missUserFace(this.parent.phone);
        this.parent.manager.setAction(7);
        this.parent.manager.view.viewFaceDetection();
    }
}
