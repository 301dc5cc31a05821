/*
 * Failure handler for the fast sign-up request: it swaps the loading view to the failure image
 * with no text and returns the server's error details to the caller.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONObject;

class FastSignupFailCallback implements MsdkFastSignup.FailCallback {
    final SuperIDAccountManager manager;

    FastSignupFailCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail(JSONObject object) {
        this.manager.view.showLoadingNext("", this.manager.view.getLoadingView().mResAlertFailImg);
        Intent intent = new Intent();
        // optInt gives 0 and optString an empty string when a field is absent, so both extras are
        // always present.
        intent.putExtra("error_code", object.optInt("error_code"));
        // The caller gets result code 128 with error_code and message as extras.
        intent.putExtra("message", object.optString("message"));
        this.manager.view.setResultData(128, intent);
    }
}
