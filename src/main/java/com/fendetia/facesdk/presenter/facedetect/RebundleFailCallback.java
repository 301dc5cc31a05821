/*
 * Reacts to a failed account rebind by recording the server's resource id and choosing a follow-up
 * dialog by error_code. Error 1012 leads to a missing-face tip whose OK reopens face detection,
 * 1021 leads to a tip whose OK ends with result code 123, and any other code leads to a message
 * dialog whose OK retries the rebind. Each listener keeps this object to reach the shared account
 * manager.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

class RebundleFailCallback implements MsdkRebundleAccount.FailCallback {
    final SuperIDAccountManager accountManager;

    RebundleFailCallback(SuperIDAccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onFail(JSONObject response) {
        // The resource id is read from the nested data object, not from the top level.
        if (response.optJSONObject("data") != null
                && response.optJSONObject("data").optString("resource_id") != null) {
            accountManager.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
        }
        // No dialog is shown once the activity is finishing, because a dialog needs a live
        // activity window; the resource id above is still recorded.
        if (!accountManager.activity.isFinishing()) {
            accountManager.view.hideLoading(false);
            // A missing error_code reads as 0 and so falls to the default branch.
            switch (response.optInt("error_code")) {
            case 1012:

                accountManager.mEAnalytics.addEvent("404");
                AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                        MResource.getStringId(accountManager.activity, "superid_tips_missingface"),
                        MResource.getStringId(accountManager.activity, "superid_tips_bundlemissingfaceoperate"),
                        new MissingFaceRetryListener(this));
                break;
            case 1021:

                accountManager.mEAnalytics.addEvent("412");
                AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                        MResource.getStringId(accountManager.activity, "superid_tips_rebundling"),
                        MResource.getStringId(accountManager.activity, "superid_action_sure"),
                        new RebundlingConfirmListener(this));
                break;
            
            default:
                accountManager.mEAnalytics.addEvent("410");
                accountManager.showMessageDialog(new RebindCallBack(this));
                break;
            }
        }
    }
}
