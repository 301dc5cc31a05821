/*
 * Back button of the normal flow's network-error dialog. It ends the activity with result 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class NormalFaceCancelListener implements AlertDialogUtil.OnClickCancelListener {

    final NormalFaceDetectPresenter presenter;

    NormalFaceCancelListener(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickCancel() {
        presenter.activity.setResult(106);
        presenter.activity.finish();
    }
}
