/*
 * Turns a failed SMS-code request into the next step, chosen by result code. 1006 logs "406" and
 * requests a new app token, and that request's success retries the code request. 1010 and 1018
 * show one-button dialogs whose OK handlers set result codes 108 and 121. 1017 hides loading and
 * shows the lock guide for the phone, and 1016 sets result 117. Any other code logs "410" and
 * offers a retry dialog; the phone is kept so retries reuse it.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAuthCode;

class AuthCodeFailCallback implements MsdkGetAuthCode.FailCallback {

    final FaceDetectPresenter presenter;
    final String phone;

    AuthCodeFailCallback(FaceDetectPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onFail(int resultCode) {
        // Once the activity is finishing, no dialog, request or view change is started.
        if (presenter.activity.isFinishing()) {
            return;
        }


        switch (resultCode) {
            case 1006:
                presenter.mEAnalytics.addEvent("406");
                SuperID.requestApptoken(presenter.activity, new AppTokenRetrySuccessCallback(this), new AppTokenRetryFailCallback(this));
                break;
            // Unlike the other cases, 1010 logs no event here; CodeLimitOkListener logs "311" when
            // OK is pressed.
            case 1010:
                AlertDialogUtil.showSigleButtonDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_codeoverlimit"), MResource
                        .getStringId(presenter.activity, "superid_action_sure"), new CodeLimitOkListener(this));
                break;
            case 1017:
                presenter.mEAnalytics.addEvent("402");
                presenter.view.hideLoading(false);
                presenter.view.showGuideLock(phone);

                break;
            case 1018:
                presenter.mEAnalytics.addEvent("403");
                AlertDialogUtil.showSigleButtonDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_auditing"), MResource
                        .getStringId(presenter.activity, "superid_action_sure"), new AuditingOkListener(this));
                break;
            case 1016:
                presenter.mEAnalytics.addEvent("409");
                presenter.view.setResultCode(117);
                break;
            default:
                presenter.mEAnalytics.addEvent("410");

                // Example: resultCode 500 reaches this default, logs "410" and shows the retry
                // dialog, whose OK repeats getAuthCode with this phone.
                presenter.showNetErrorDialog(new AuthCodeRetryCallBack(this));
                break;
        }
    }
}
