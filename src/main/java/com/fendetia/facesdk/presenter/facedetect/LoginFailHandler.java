/*
 * Handles a failed login for one phone, driven by the JSON result's error_code. It records any
 * resource_id from the data object. If the manager's rebind counter equals 2, every code except
 * 1023 goes to the rebind guide. Otherwise each code picks a dialog or a delayed view change, and
 * several codes update the shared counter, lastPhone and tempPhone, which later rebind and retry
 * steps read.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

class LoginFailHandler implements MsdkLogin.FailCallback {

    final SuperIDAccountManager manager;
    /**
     * The phone this login used; the counter logic compares it with lastPhone, and it becomes
     * rebindPhone or tempPhone.
     */
    final String phone;

    LoginFailHandler(SuperIDAccountManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }

    @Override
    public void onFail(JSONObject result) {
        if (result.optJSONObject("data") != null && result.optJSONObject("data").optString
                ("resource_id") != null) {
            manager.mEAnalytics.addEvent("413");
            manager.mEAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
        }
        // optInt yields 0 when error_code is absent, which falls through to the default branch.
        int errorCode = result.optInt("error_code");
        // At exactly 2 the rebind branch stores the phone for reBindAccount, resets the login
        // failure count, hides loading and opens the rebind guide after 500 ms; 1023 is excluded
        // so it still reaches its own branch.
        if (manager.faceRebundleTime == 2 && errorCode != 1023) {
            manager.mEAnalytics.addEvent("401");
            manager.rebindPhone = phone;
            manager.loginFailCount = 0;
            manager.view.hideLoading(false);
            manager.mHandler.postDelayed(new ShowGuideRebindTask(this), 500);
            return;
        }

        switch (errorCode) {
            case 1012:
                manager.mEAnalytics.addEvent("404");
                // The counter climbs while failures repeat for the same phone and drops to 0 for a
                // new phone, but it always climbs from 0 or below. Example: failures for A, A give
                // 1 then 2, and the next non-1023 failure takes the rebind branch; a failure for B
                // while at 1 resets to 0.
                if (manager.faceRebundleTime <= 0 || manager.lastPhone.equals(phone)) {
                    manager.faceRebundleTime++;
                } else {
                    manager.faceRebundleTime = 0;
                }
                manager.lastPhone = phone;
                // The phone is also kept in tempPhone, readable through getTempPhone, before the
                // dialog appears.
                manager.tempPhone = phone;
                manager.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(manager.activity,
                        MResource.getStringId(manager.activity, "superid_tips_missingface"),
                        MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"),
                        new LoginMissingFaceOkListener(this));
                break;
            case 1016:
                manager.mEAnalytics.addEvent("409");
                manager.view.setResultCode(117);
                break;
            // 1016 and 1017 act as in the authorization failure handler: a result code, or the
            // lock guide for this login's phone.
            case 1017:
                manager.mEAnalytics.addEvent("402");
                manager.view.hideLoading(false);
                manager.view.showGuideLock(phone);
                break;
            case 1018:
                manager.mEAnalytics.addEvent("403");
                if (!manager.activity.isFinishing()) {
                    AlertDialogUtil.showSigleButtonDialog(manager.activity,
                            MResource.getStringId(manager.activity, "superid_tips_auditing"),
                            MResource.getStringId(manager.activity, "superid_action_sure"),
                            new SetResultOkListener(this));
                }
                break;
            // 1020 updates the counter and both phones exactly as 1012 and shows the same tip, but
            // with a ResumeDetectOkListener.
            case 1020:
                manager.mEAnalytics.addEvent("404");
                if (manager.faceRebundleTime <= 0 || manager.lastPhone.equals(phone)) {
                    manager.faceRebundleTime++;
                } else {
                    manager.faceRebundleTime = 0;
                }
                manager.lastPhone = phone;
                manager.tempPhone = phone;
                manager.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(manager.activity,
                        MResource.getStringId(manager.activity, "superid_tips_missingface"),
                        MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"),
                        new ResumeDetectOkListener(this));
                break;
            // 1005 updates the counter and lastPhone like 1012 but leaves tempPhone alone, then
            // shows the rescan or login-fail tip with the failure image.
            case 1005:
                manager.mEAnalytics.addEvent("407");
                if (manager.faceRebundleTime <= 0 || manager.lastPhone.equals(phone)) {
                    manager.faceRebundleTime++;
                } else {
                    manager.faceRebundleTime = 0;
                }
                manager.lastPhone = phone;
                // With no phone on the view, the data flag need_change_user selects
                // ShowGuideErrorTask after 800 ms or ShowDetectViewWithPhoneTask after 500 ms;
                // both paths return early.
                if (manager.view.isPhoneNull()) {
                    if (result.optJSONObject("data").optBoolean("need_change_user")) {
                        manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager
                                .activity, "superid_tips_loginfail")), manager.view
                                .getLoadingView().mResAlertFailImg);
                        manager.view.hideLoading(true);
                        manager.mHandler.postDelayed(new ShowGuideErrorTask(this), 800);
                        return;
                    }
                    manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager
                            .activity, "superid_tips_rescan")), manager.view.getLoadingView()
                            .mResAlertFailImg);
                    manager.view.hideLoading(true);
                    manager.mHandler.postDelayed(new ShowDetectViewWithPhoneTask(this), 500);
                    return;
                }
                // With a phone on the view, the rescan tip shows and ShowDetectViewTask runs after
                // 500 ms.
                manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager
                        .activity, "superid_tips_rescan")), manager.view.getLoadingView()
                        .mResAlertFailImg);
                manager.view.hideLoading(true);
                manager.mHandler.postDelayed(new ShowDetectViewTask(this), 500);
                break;
            // 1006 hides loading and offers the network-error dialog with a RequestTokenCallBack.
            case 1006:
                manager.mEAnalytics.addEvent("406");
                manager.view.hideLoading(false);
                if (!manager.activity.isFinishing()) {
                    manager.showMessageDialog(new RequestTokenCallBack(this));
                }
                break;
            // 1009 shows the superid_tips_noauth dialog, whose OK goes to a RegisterOkListener.
            case 1009:
                manager.mEAnalytics.addEvent("405");
                manager.view.hideLoading(false);
                if (!manager.activity.isFinishing()) {
                    AlertDialogUtil.showSigleButtonDialog(manager.activity,
                            MResource.getStringId(manager.activity, "superid_tips_noauth"),
                            MResource.getStringId(manager.activity, "superid_action_sure"),
                            new RegisterOkListener(this));
                }
                break;
            // 1023 leaves the counter untouched but stores the phone in lastPhone and tempPhone
            // before LoginReDetectTask runs after 500 ms.
            case 1023:
                manager.mEAnalytics.addEvent("414");
                manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager
                        .activity, "superid_need_hack_detect")), manager.view.getLoadingView()
                        .mResAlertFailImg);
                manager.view.hideLoading(true);
                manager.lastPhone = phone;
                manager.tempPhone = phone;
                manager.mHandler.postDelayed(new LoginReDetectTask(this), 500);
                break;
            default:
                // Any other code hides loading and offers the network-error dialog with a
                // LoginConfirmCallback, unless the activity is finishing.
                manager.mEAnalytics.addEvent("410");
                if (!manager.activity.isFinishing()) {
                    manager.view.hideLoading(false);
                    manager.showMessageDialog(new LoginConfirmCallback(this));
                }
                break;
        }
    }

}
