/*
 * Handles a failed authorization check started by the manager's isUserAuth. It hides loading,
 * stops if the activity is finishing, and sets the manager's phone from the typed phone or from
 * the phone cached for the token. The error code then picks the reaction: an app-token retry
 * dialog, a result code, the lock guide, a single-button auditing tip or, for any other code, a
 * generic retry dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthorizedFailHandler implements MsdkAuthorized.FailCallback {

    final String userToken;
    final String inputPhone;
    final SuperIDAccountManager manager;

    AuthorizedFailHandler(SuperIDAccountManager manager, String userToken, String inputPhone) {

        this.manager = manager;
        this.userToken = userToken;
        this.inputPhone = inputPhone;
    }

    @Override
    public void onFail(int code) {
        manager.view.hideLoading(false);
        if (manager.activity.isFinishing()) {
            return;
        }
        // The phone is set before the switch because the lock guide and the later retries read
        // manager.phone.
        if (userToken == null) {
            manager.phone = inputPhone;
        } else {
            manager.phone = Cache
                    .getCached(manager.activity, "phonefromtoken");
        }
        switch (code) {
            case 1006:
                manager.mEAnalytics.addEvent("406");
                // For 1006 the dialog's OK requests an app token first, and that request's
                // handlers then rerun the check.
                manager.showMessageDialog(new RetryAppTokenCallBack(this));

                break;
            case 1016:
                manager.mEAnalytics.addEvent("409");
                manager.view.setResultCode(117);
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
                        new AuditingFailOkListener(this));
                break;
            default:
                manager.mEAnalytics.addEvent("410");
                if (!manager.activity.isFinishing()) {
                    manager.showMessageDialog(new AuthRetryCallBack
                            (this));
                }
                break;
        }
    }
}
