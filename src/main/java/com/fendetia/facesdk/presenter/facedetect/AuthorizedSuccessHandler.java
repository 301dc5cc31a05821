/*
 * Handles a successful authorization check, whose integer code picks the next account step. Like
 * the failure handler, it stops if the activity is finishing and takes the manager's phone from
 * the input or from the phone cached for the token, recording when the token was used. Code 1 logs
 * in, 2 signs up with the current app token, 3 runs hack detection or opens registration, and 1017
 * and 1018 match the failure handler; other codes do nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthorizedSuccessHandler implements MsdkAuthorized.SuccessCallback {

    final String userToken;
    final String inputPhone;
    final SuperIDAccountManager manager;


    AuthorizedSuccessHandler(SuperIDAccountManager manager, String userToken, String inputPhone) {

        this.manager = manager;
        this.userToken = userToken;
        this.inputPhone = inputPhone;
    }

    /**
     * The registration view is posted 800 ms after loading hides, and the task checks again that
     * the activity is still alive.
     */
    private void hideLoadingThenShowRegist() {
        manager.view.hideLoading(false);
        manager.mHandler.postDelayed(new ShowRegistViewTask(this), 800);
    }

    @Override
    public void onSuccess(int code) {
        if (manager.activity.isFinishing()) {
            return;
        }

        if (userToken == null) {
            manager.phone = inputPhone;
        } else {
            manager.phone = Cache
                    .getCached(manager.activity, "phonefromtoken");
            manager.mEAnalytics.addIsPhoneFromToken(1);
        }
        switch (code) {
            case 1:
                manager.login(manager.phone);
                break;
            case 2:
                manager.signUp(manager.phone, UserInfo.getInstance().mAppToken);
                break;
            case 3:
                // Action 12 runs hack detection instead of registration; the hack-detect success
                // handler reports back only for that same action.
                if (manager.view.getCurrentAction() == 12) {
                    manager.hackDetect();
                } else {
                    hideLoadingThenShowRegist();
                }
                break;
            case 1017:
                manager.mEAnalytics.addEvent("402");
                manager.view.hideLoading(false);
                manager.view.showGuideLock(manager.phone);
                break;
            case 1018:
                manager.mEAnalytics.addEvent("403");
                AlertDialogUtil.showSigleButtonDialog(manager.activity,
                        MResource.getStringId(manager.activity, "superid_tips_auditing"),
                        MResource.getStringId(manager.activity, "superid_action_sure"),
                        new AuditingOkListener(this));
                break;
        }
    }
}
