/*
 * Handles a failed access-token request, but only while the activity is not finishing. It hides
 * the loading view and then maps the result code. Codes 1011 and 1016 end the activity with result
 * 117. Every other code logs event 410 and shows a retry/back network-error dialog. Its retry
 * listener calls accessToken again with the arguments stored in this object.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

class AuthTokenFail implements MsdkAccessToken.FailCallback {

    /**
     * The request arguments are kept so AuthTokenRetryListener can read them when retry is
     * pressed.
     */
    final AuthPresenter presenter;
    final String num;
    final String appInfo;
    final String appkey;
    final File face;

    AuthTokenFail(AuthPresenter presenter, String num, File face, String appInfo, String appkey) {
        this.presenter = presenter;
        this.num = num;
        this.face = face;
        this.appInfo = appInfo;
        this.appkey = appkey;
    }

    @Override
    public void onFail(int resultCode) {
        // The whole handler is skipped once the activity is finishing, so nothing is shown on a
        // closing window.
        if (!presenter.activity.isFinishing()) {
            presenter.authView.hideLoading(false);
            switch (resultCode) {
                case 1011:
                    presenter.activity.setResult(117);
                    presenter.activity.finish();
                    break;
                case 1016:
                    presenter.activity.setResult(117);
                    presenter.activity.finish();
                    break;
                // For example, a network code other than 1011 or 1016 lands here and offers a
                // retry.
                default:
                    presenter.mEAnalytics.addEvent("410");
                    if (!presenter.activity.isFinishing()) {
                        AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource
                                .getStringId(presenter.activity, "superid_action_retry"), MResource.getStringId(presenter.activity,
                                "superid_action_back"), new AuthTokenRetryListener(this), new AuthCancelListener(this));
                    }
                    break;
            }
        }
    }
}
