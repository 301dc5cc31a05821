/*
 * Reads the error_code of a failed request-token response and picks a recovery: retry detection,
 * show a dialog, switch view, or end with a result code. The attempt's phone and auth code are
 * kept so the delayed tasks and listeners it creates reach them through their parent field. It
 * shares loginFailCount, phone and rebindPhone with the manager, and timed steps go through the
 * manager's handler at 500 or 800 ms.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONObject;

class RequestTokenFailCallback implements MsdkRequestToken.FailCallback {
    final SuperIDAccountManager manager;
    final String phone;
    final String authCode;

    RequestTokenFailCallback(SuperIDAccountManager manager, String phone, String authCode) {
        this.manager = manager;
        this.phone = phone;
        this.authCode = authCode;
    }

    /**
     * Shows the rescan tip with the failure image, hides loading, and after 500 ms
     * ResetDetectViewTask reopens detection; skipped once the activity is finishing.
     */
    private void retryDetectLater() {
        if (!this.manager.activity.isFinishing()) {
            this.manager.view.showLoadingNext(this.manager.activity.getString(MResource.getStringId(this.manager.activity, "superid_tips_rescan")), this.manager.view.getLoadingView().mResAlertFailImg);
            this.manager.view.hideLoading(true);
            this.manager.mHandler.postDelayed(new ResetDetectViewTask(this), 500);
        }
    }

    @Override
    public void onFail(JSONObject object) {
        if (object.optJSONObject("data") != null && object.optJSONObject("data").optString("resource_id") != null) {
            this.manager.mEAnalytics.addResourceid(object.optJSONObject("data").optString("resource_id"));
        }
        // A missing error_code reads as 0, which matches no case and reaches the default branch
        // unless the rebind check fires first.
        int errorCode = object.optInt("error_code");
        // Runs before the switch: with the count already at 2, any code but 1008 or 1023 resets it
        // and shows the rebind guide after 500 ms. Example: two 1020 errors take the count 0 to 1
        // to 2, so a third response with 1006 lands here instead.
        if (this.manager.loginFailCount == 2 && errorCode != 1008 && errorCode != 1023) {
            this.manager.rebindPhone = this.phone;
            this.manager.loginFailCount = 0;
            this.manager.view.hideLoading(false);
            this.manager.mHandler.postDelayed(new SignUpShowGuideRebindTask(this), 500);
            return;
        }

        switch (errorCode) {
            // The dialog's OK fetches a new app token and then retries sign-up.
            case 1006:
                this.manager.mEAnalytics.addEvent("406");
                if (!this.manager.activity.isFinishing()) {
                    this.manager.view.hideLoading(false);
                    this.manager.showMessageDialog(new TokenSignUpCallBack(this));
                }
                return;
            case 1005:
                // A 1005 response is expected to carry data; with need_change_user false or absent
                // this counts as a failure, stores the phone and retries.
                if (!object.optJSONObject("data").optBoolean("need_change_user")) {
                    this.manager.mEAnalytics.addEvent("407");
                    ++this.manager.loginFailCount;
                    this.manager.phone = this.phone;
                    retryDetectLater();
                    return;
                }
                // need_change_user true: compare-fail tip, then the error guide after 800 ms;
                // loginFailCount is not raised.
                this.manager.view.showLoadingNext(this.manager.activity.getString(MResource.getStringId(this.manager.activity, "superid_tips_facecomparefail")), this.manager.view.getLoadingView().mResAlertFailImg);
                this.manager.view.hideLoading(true);
                this.manager.mHandler.postDelayed(new ShowGuideErrorDelayedTask(this), 800);
                return;
            // Same event as 1012 and counts as a failure, but retries directly with no dialog and
            // without storing manager.phone.
            case 1020:
                this.manager.mEAnalytics.addEvent("404");
                ++this.manager.loginFailCount;
                retryDetectLater();
                return;
            // Counts as a failure; the dialog's OK sends the user to detection under action 7.
            case 1012:
                this.manager.mEAnalytics.addEvent("404");
                ++this.manager.loginFailCount;
                if (!this.manager.activity.isFinishing()) {
                    this.manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(this.manager.activity, MResource.getStringId(this.manager.activity, "superid_tips_missingface"), MResource.getStringId(this.manager.activity, "superid_tips_bundlemissingfaceoperate"), new MissingFaceOkListener(this));
                }
                return;
            // Exempt from the rebind check: marks the phone code wrong and reopens registration
            // after 800 ms.
            case 1008:
                this.manager.mEAnalytics.addEvent("408");
                this.manager.view.showLoadingNext(this.manager.activity.getString(MResource.getStringId(this.manager.activity, "superid_tips_codeerror")), this.manager.view.getLoadingView().mResAlertFailImg);
                this.manager.view.hideLoading(true);
                this.manager.view.getRegisterView().phoneCodeError();
                this.manager.mHandler.postDelayed(new ShowRegisterViewTask(this), 800);
                return;
            // Ends at once with no dialog and without hiding loading.
            case 1016:
                this.manager.mEAnalytics.addEvent("409");
                this.manager.view.setResultCode(117);
                return;
            case 1015:
                this.manager.mEAnalytics.addEvent("411");
                if (!this.manager.activity.isFinishing()) {
                    this.manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(this.manager.activity, MResource.getStringId(this.manager.activity, "superid_tips_idexist"), MResource.getStringId(this.manager.activity, "superid_action_sure"), new IdExistOkListener(this));
                }
                return;
            // Unlike most branches this does not check whether the activity is finishing.
            case 1017:
                this.manager.mEAnalytics.addEvent("402");
                this.manager.view.hideLoading(false);
                this.manager.view.showGuideLock(this.phone);
                return;
            // Loading stays visible; the dialog's OK sets result code 121.
            case 1018:
                this.manager.mEAnalytics.addEvent("403");
                if (!this.manager.activity.isFinishing()) {
                    AlertDialogUtil.showSigleButtonDialog(this.manager.activity, MResource.getStringId(this.manager.activity, "superid_tips_auditing"), MResource.getStringId(this.manager.activity, "superid_action_sure"), new AuditResultOkListener(this));
                }
                return;

            // Also exempt from the rebind check.
            case 1023:
                this.manager.mEAnalytics.addEvent("414");
                this.manager.view.showLoadingNext(this.manager.activity.getString(MResource.getStringId(this.manager.activity, "superid_need_hack_detect")), this.manager.view.getLoadingView().mResAlertFailImg);
                this.manager.view.hideLoading(true);
                this.manager.phone = this.phone;
                // This keeps the phone for the liveness re-detection, which gets the phone and the
                // auth code.
                this.manager.mHandler.postDelayed(new ReFaceDetectTask(this), 500);
                return;
            // Any other code, including a missing one, offers SignUpCallBack, whose OK retries
            // sign-up.
            default:
                this.manager.mEAnalytics.addEvent("410");
                if (!this.manager.activity.isFinishing()) {
                    this.manager.view.hideLoading(false);
                    this.manager.showMessageDialog(new SignUpCallBack(this));
                }
        }
    }
}
