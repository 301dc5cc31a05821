/*
 * Routes one-key signup failures by the error_code in the server response. Most codes record an
 * analytics event, and each then does one of these: restarts face detection after a short delay,
 * shows a dialog whose listener or retry callback continues, shows the lock guide, ends the flow
 * with a result code, or passes the phone to isUserAuth. It reads and updates the account
 * manager's loginFailCount, phone and rebindPhone fields. The phone and name it holds let the
 * retry objects it creates repeat the same signup through their signupFailHandler reference.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkOneKeySignup;

import org.json.JSONObject;

class SignupFailHandler implements MsdkOneKeySignup.FailCallback {
    final SuperIDAccountManager accountManager;
    final String phone;
    final String name;

    SignupFailHandler(SuperIDAccountManager accountManager, String phone, String name) {
        this.accountManager = accountManager;
        this.phone = phone;
        this.name = name;
    }

    /**
     * Shared by errors 1005 and 1020: it shows the rescan message with the fail image, then posts
     * ScanRetryRunnable 500 ms later so the message is visible before detection restarts. Nothing
     * happens if the activity is already finishing.
     */
    private void showRescanAndRetry() {
        if (accountManager.activity.isFinishing()) {
            return;
        }
        accountManager.view.showLoadingNext(
                accountManager.activity.getResources().getString(
                        MResource.getStringId(accountManager.activity, "superid_tips_rescan")),
                accountManager.view.getLoadingView().mResAlertFailImg);
        accountManager.view.hideLoading(true);
        accountManager.mHandler.postDelayed(new ScanRetryRunnable(this), 500L);
    }

    @Override
    public void onFail(JSONObject response) {
        // optInt yields 0 when error_code is missing, so such a response reaches the default
        // branch.
        int errorCode = response.optInt("error_code");

        // After two failed attempts the user is guided to rebind, except for errors 1008 and 1023
        if (accountManager.loginFailCount == 2
                && errorCode != 1008 && errorCode != 1023) {
            // Must be set before posting, because RebindGuideRunnable reads this field when it
            // runs.
            accountManager.rebindPhone = phone;
            accountManager.loginFailCount = 0;
            accountManager.view.hideLoading(false);
            accountManager.mHandler.postDelayed(new RebindGuideRunnable(this), 500L);
            return;
        }

        switch (errorCode) {
            // 1005 counts a failure and stores the phone on the account manager before asking for
            // a rescan.
            case 1005: {
                accountManager.mEAnalytics.addEvent("407");
                accountManager.loginFailCount++;
                accountManager.phone = phone;
                showRescanAndRetry();
                break;
            }
            // 1006 offers a dialog whose confirm action requests a new app token and then repeats
            // the signup.
            case 1006: {
                accountManager.mEAnalytics.addEvent("406");
                if (!accountManager.activity.isFinishing()) {
                    accountManager.view.hideLoading(false);
                    accountManager.showMessageDialog(new AppTokenRetryCallback(this));
                }
                break;
            }
            // 1012 counts a failure and shows the missing-face dialog, whose OK listener restarts
            // face detection.
            case 1012: {
                accountManager.mEAnalytics.addEvent("404");
                accountManager.loginFailCount++;
                if (!accountManager.activity.isFinishing()) {
                    accountManager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                            MResource.getStringId(accountManager.activity, "superid_tips_missingface"),
                            MResource.getStringId(accountManager.activity, "superid_tips_bundlemissingfaceoperate"),
                            new MissingFaceRetryOkListener(this));
                }
                break;
            }
            case 1015: {
                accountManager.mEAnalytics.addEvent("411");
                if (!accountManager.activity.isFinishing()) {
                    accountManager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                            MResource.getStringId(accountManager.activity, "superid_tips_idexist"),
                            MResource.getStringId(accountManager.activity, "superid_action_sure"),
                            new OneKeySignupIdExistOkListener(this));
                }
                break;
            }
            // 1016 ends the flow with result 117 and shows no dialog.
            case 1016: {
                accountManager.mEAnalytics.addEvent("409");
                accountManager.view.setResultCode(117);
                break;
            }
            // 1017 hides loading and shows the lock guide for this phone.
            case 1017: {
                accountManager.mEAnalytics.addEvent("402");
                accountManager.view.hideLoading(false);
                accountManager.view.showGuideLock(phone);
                break;
            }
            // 1018 shows the auditing dialog, and pressing OK ends the flow with result 121.
            case 1018: {
                accountManager.mEAnalytics.addEvent("403");
                if (!accountManager.activity.isFinishing()) {
                    AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
                            MResource.getStringId(accountManager.activity, "superid_tips_auditing"),
                            MResource.getStringId(accountManager.activity, "superid_action_sure"),
                            new OneKeySignupAuditingOkListener(this));
                }
                break;
            }
            // 1019 passes the phone to isUserAuth with a null second argument and records no
            // event.
            case 1019: {
                accountManager.isUserAuth(phone, null);
                break;
            }
            // 1020 behaves like 1005 but does not store the phone.
            case 1020: {
                accountManager.mEAnalytics.addEvent("404");
                accountManager.loginFailCount++;
                showRescanAndRetry();
                break;
            }
            // 1023 shows the hack-detect message, stores the phone and restarts detection after
            // 500 ms. It never adds to loginFailCount.
            case 1023: {
                accountManager.mEAnalytics.addEvent("414");
                accountManager.view.showLoadingNext(
                        accountManager.activity.getString(
                                MResource.getStringId(accountManager.activity, "superid_need_hack_detect")),
                        accountManager.view.getLoadingView().mResAlertFailImg);
                accountManager.view.hideLoading(true);
                accountManager.phone = phone;
                accountManager.mHandler.postDelayed(new HackDetectRetryRunnable(this), 500L);
                break;
            }
            // Any other code, including 1008, offers a retry dialog that repeats the same signup.
            default: {
                if (!accountManager.activity.isFinishing()) {
                    accountManager.view.hideLoading(false);
                    accountManager.showMessageDialog(new SignupRetryCallback(this));
                }
                break;
            }
        }
    }
}
