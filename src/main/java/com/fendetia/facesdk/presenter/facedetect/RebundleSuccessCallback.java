/*
 * Handles a successful rebind. It logs event 196 and the resource id, then, if the activity is
 * still running, hides loading and shows a single-button tip whose OK (RebundleConfirmListener)
 * reports result code 122.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

class RebundleSuccessCallback implements MsdkRebundleAccount.SuccessCallback {
    final SuperIDAccountManager accountManager;

    RebundleSuccessCallback(SuperIDAccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(JSONObject response) {
        accountManager.mEAnalytics.addEvent("196");
        // Unlike the failure path, resource_id is read from the top level of the response; if it
        // is absent, optString gives an empty string.
        accountManager.mEAnalytics.addResourceid(response.optString("resource_id"));
        if (!accountManager.activity.isFinishing()) {
            accountManager.view.hideLoading(false);
            AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                    MResource.getStringId(accountManager.activity, "superid_tips_rebundleapplication"),
                    MResource.getStringId(accountManager.activity, "superid_action_sure"),
                    new RebundleConfirmListener(this));

        }
    }
}
