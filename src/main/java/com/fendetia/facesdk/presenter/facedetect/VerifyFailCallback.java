/*
 * Routes face verification failures by the error_code in the response. Depending on the code, it
 * offers an app-token retry, shows a missing-face or auditing dialog, shows the lock guide, ends
 * with a result code, or offers a general retry. Errors 1012 and 1020 raise the interactor's
 * verifyAttempts, the counter that VerifyFailRetryRunnable compares with the view's verify count.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class VerifyFailCallback implements MsdkVerify.FailCallback {
    final FaceDetectVerifyInteractor interactor;

    VerifyFailCallback(FaceDetectVerifyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onFail(JSONObject response) {
        // error_code defaults to 0 when absent, which lands in the default branch.
        int errorCode = response.optInt("error_code");
        switch (errorCode) {
            // 1006 offers a dialog; confirming it requests a new app token and then verifies
            // again.
            case 1006: {
                interactor.mEAnalytics.addEvent("406");
                interactor.view.hideLoading(false);
                if (!interactor.activity.isFinishing()) {
                    interactor.showMessageDialog(new VerifyRetryCallback(this));
                }
                break;
            }
            // 1012 and 1020 both count an attempt and show the same dialog. Their listeners act
            // alike, re-enabling the login widgets and restarting face detection, and event 306 is
            // recorded only when OK is pressed.
            case 1012: {
                interactor.verifyAttempts++;
                interactor.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(interactor.activity,
                        MResource.getStringId(interactor.activity, "superid_tips_missingface"),
                        MResource.getStringId(interactor.activity, "superid_tips_bundlemissingfaceoperate"),
                        new VerifyMissingFaceOkListener(this));
                break;
            }
            case 1016: {
                interactor.mEAnalytics.addEvent("409");
                interactor.view.setResultCode(117);
                break;
            }
            // The lock guide gets the cached phone, since this callback holds no phone of its own.
            case 1017: {
                interactor.mEAnalytics.addEvent("402");
                interactor.view.hideLoading(false);
                interactor.view.showGuideLock(Cache.getCached(interactor.activity, "phone"));
                break;
            }
            // Pressing OK on the auditing dialog ends the flow with result 121.
            case 1018: {
                interactor.mEAnalytics.addEvent("403");
                AlertDialogUtil.showSigleButtonDialog(interactor.activity,
                        MResource.getStringId(interactor.activity, "superid_tips_auditing"),
                        MResource.getStringId(interactor.activity, "superid_action_sure"),
                        new VerifyAuditingOkListener(this));
                break;
            }
            case 1020: {
                interactor.verifyAttempts++;
                interactor.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(interactor.activity,
                        MResource.getStringId(interactor.activity, "superid_tips_missingface"),
                        MResource.getStringId(interactor.activity, "superid_tips_bundlemissingfaceoperate"),
                        new ResetLoginOkListener(this));
                break;
            }
            // Any other code records event 410, and its dialog records 303 or 304 depending on the
            // user's choice.
            default: {
                interactor.mEAnalytics.addEvent("410");
                if (!interactor.activity.isFinishing()) {
                    interactor.view.hideLoading(false);
                    interactor.showMessageDialog(new VerifyDialogCallback(this));
                }
                break;
            }
        }
    }
}
