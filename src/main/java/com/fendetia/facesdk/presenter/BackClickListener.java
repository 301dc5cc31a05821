/*
 * Back button of the network-error dialog built by NetErrorFailCallback: logs "304", sets activity
 * result 106 and finishes the activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class BackClickListener implements AlertDialogUtil.OnClickCancelListener {

    final NetErrorFailCallback parent;

    BackClickListener(NetErrorFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickCancel() {
        parent.presenter.mEAnalytics.addEvent("304");
        parent.presenter.activity.setResult(106);
        parent.presenter.activity.finish();
    }
}
