/*
 * Routes account thaw failures by the error_code in the response. It records an analytics event
 * for each case, then offers an app-token retry, shows a missing-face dialog, ends with a result
 * code, or offers a general retry dialog. The phone it keeps lets ThawAppTokenSuccessCallback
 * repeat the thaw.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

class ThawFailCallback implements MsdkThawAccount.FailCallback {
    final SuperIDAccountManager accountManager;
    final String phone;

    ThawFailCallback(SuperIDAccountManager accountManager, String phone) {
        this.accountManager = accountManager;
        this.phone = phone;
    }

    @Override
    public void onFail(JSONObject response) {
        // A missing error_code becomes 0 and takes the default branch.
        int errorCode = response.optInt("error_code");
        switch (errorCode) {
            // 1006 hides loading first, then offers the app-token retry only if the activity is
            // still open.
            case 1006: {
                accountManager.mEAnalytics.addEvent("406");
                accountManager.view.hideLoading(false);
                if (!accountManager.activity.isFinishing()) {
                    accountManager.showMessageDialog(new ThawRetryCallback(this));
                }
                break;
            }
            case 1012: {
                accountManager.mEAnalytics.addEvent("404");
                accountManager.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                        MResource.getStringId(accountManager.activity, "superid_tips_missingface"),
                        MResource.getStringId(accountManager.activity, "superid_tips_bundlemissingfaceoperate"),
                        new FaceDetectRetryListener(this));
                break;
            }
            case 1016: {
                accountManager.mEAnalytics.addEvent("409");
                // This flow reports the raw code 1016 as its result, where the signup and verify
                // flows use 117 for the same error.
                accountManager.view.setResultCode(1016);
                break;
            }
            // Any other code records event 410 and offers a retry through LoginCallBack.
            default: {
                accountManager.mEAnalytics.addEvent("410");
                accountManager.view.hideLoading(false);
                if (!accountManager.activity.isFinishing()) {
                    accountManager.showMessageDialog(new LoginCallBack(this));
                }
                break;
            }
        }
    }
}
