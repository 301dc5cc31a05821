/*
 * Maps failures of the user attribute request to outcomes. 1006 offers a retry dialog and 1016
 * ends with result 117. 1017 shows the frozen-account message and exits with 120 after 500 ms.
 * 1018 shows a single-button auditing dialog whose OK ends with 121. Any other code becomes the
 * activity result.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAttributes;

class NormalGetAttributesFail implements MsdkGetAttributes.FailCallback {

    final NormalFaceDetectPresenter presenter;

    NormalGetAttributesFail(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int resultCode) {
        switch (resultCode) {
            case 1006:
                presenter.showNetErrorDialog();
                break;
            case 1016:
                presenter.activity.setResult(117);
                presenter.activity.finish();
                break;
            case 1017:
                presenter.view.showLoadingNext(presenter.activity.getString(MResource.getStringId(presenter.activity, "superid_tips_accounthasbeenfrozen")), presenter.view
                        .getLoadingView().mResAlertFailImg);

                // The 500 ms delay lets the frozen-account message show before
                // FrozenAccountExitTask finishes the activity.
                presenter.mHandler.postDelayed(new FrozenAccountExitTask(this), 500);
                break;
            case 1018:
                // If the activity is already finishing, no dialog is shown and the result stays
                // unset here.
                if (!presenter.activity.isFinishing()) {
                    AlertDialogUtil.showSigleButtonDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_auditing"), MResource
                            .getStringId
                                    (presenter
                                    .activity, "superid_action_sure"), new AuditingDialogOkListener(this));
                }

                break;

            default:
                presenter.activity.setResult(resultCode);
                presenter.activity.finish();
                break;
        }

    }
}
