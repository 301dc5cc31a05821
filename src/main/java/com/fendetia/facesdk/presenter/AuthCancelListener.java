package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Cancel handler for the dialog raised by AuthTokenFail; closes the activity with result 106 after
 * logging event 304.
 */
class AuthCancelListener implements AlertDialogUtil.OnClickCancelListener {

    final AuthTokenFail context;

    AuthCancelListener(AuthTokenFail context) {
        this.context = context;
    }

    @Override
    public void onClickCancel() {
        context.presenter.mEAnalytics.addEvent("304");// 关闭页面
        context.presenter.activity.setResult(106);
        context.presenter.activity.finish();
    }
}
