/*
 * Retry button of the network-error dialog: logs "303" and calls updateAppInfo again with the
 * parent's stored updateValue.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class RetryClickListener implements AlertDialogUtil.OnClickOKListener {

    final NetErrorFailCallback parent;

    RetryClickListener(NetErrorFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.presenter.mEAnalytics.addEvent("303");
        parent.presenter.updateAppInfo(parent.updateValue);
    }
}
