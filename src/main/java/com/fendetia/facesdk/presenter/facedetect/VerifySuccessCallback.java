/*
 * Handles a verification response that reached the success callback, which still carries the
 * verdict in its verify flag. On a pass it shows the success message and sets result 125 after 800
 * ms. On a fail it counts an attempt, shows the failure message and lets VerifyFailRetryRunnable
 * decide after 800 ms whether to retry.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class VerifySuccessCallback implements MsdkVerify.SuccessCallback {
    final FaceDetectVerifyInteractor interactor;

    VerifySuccessCallback(FaceDetectVerifyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Nothing is shown or counted once the activity is finishing.
        if (interactor.activity.isFinishing()) {
            return;
        }
        // optBoolean returns false when verify is missing, so such a response counts as a failed
        // attempt.
        if (response.optBoolean("verify")) {
            interactor.mEAnalytics.addEvent("190");
            interactor.view.showLoadingNext(
                    interactor.activity.getString(
                            MResource.getStringId(interactor.activity, "superid_tips_verifysuccess")),
                    interactor.view.getLoadingView().mResAlertSuccessImg);
            interactor.mHandler.postDelayed(new VerifySuccessResultRunnable(this), 800L);
        } else {
            // Incremented before the runnable is posted, so its comparison includes this attempt.
            interactor.verifyAttempts++;
            interactor.view.showLoadingNext(
                    interactor.activity.getString(
                            MResource.getStringId(interactor.activity, "superid_tips_verifyfail")),
                    interactor.view.getLoadingView().mResAlertFailImg);
            interactor.view.hideLoading(true);
            interactor.mHandler.postDelayed(new VerifyFailRetryRunnable(this), 800L);
        }
    }
}
