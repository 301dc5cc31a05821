/*
 * Handles a successful account thaw by recording event 195 and showing the unfreeze message with
 * the success image. It then posts ThawResultRunnable, which sets result 119.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

class ThawSuccessCallback implements MsdkThawAccount.SuccessCallback {
    final SuperIDAccountManager accountManager;

    ThawSuccessCallback(SuperIDAccountManager superIDAccountManager) {
        this.accountManager = superIDAccountManager;
    }

    @Override
    public void onSuccess(JSONObject response) {
        accountManager.mEAnalytics.addEvent("195");
        accountManager.view.showLoadingNext(
                accountManager.activity.getResources().getString(
                        MResource.getStringId(accountManager.activity, "superid_tips_unfreezesubmit")),
                accountManager.view.getLoadingView().mResAlertSuccessImg);
        // The 300 ms delay keeps the message on screen before the result is set.
        accountManager.mHandler.postDelayed(new ThawResultRunnable(this), 300L);
    }
}
