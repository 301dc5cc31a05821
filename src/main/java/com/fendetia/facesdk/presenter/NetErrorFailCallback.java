/*
 * When the AuthPresenter's call fails, logs "410" and, if the activity is still open, shows a
 * network-error dialog. Retry resends updateAppInfo with the stored updateValue; back finishes
 * with result 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;

class NetErrorFailCallback implements SuperID.IntFailCallback {
    final AuthPresenter presenter;
    final String updateValue;

    NetErrorFailCallback(AuthPresenter presenter, String updateValue) {
        this.presenter = presenter;
        this.updateValue = updateValue;
    }

    @Override
    public void onFail(int resultCode) {
        presenter.mEAnalytics.addEvent("410");
        // The event is logged even while the activity is finishing; only the dialog is skipped.
        if (presenter.activity.isFinishing()) {
            return;
        }
        AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource
                .getStringId(presenter.activity, "superid_action_retry"), MResource.getStringId(presenter.activity, "superid_action_back"), new RetryClickListener(this), new BackClickListener(this));
    }
}
