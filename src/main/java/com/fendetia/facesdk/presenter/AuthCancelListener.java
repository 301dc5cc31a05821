/*
 * Cancel handler held by an AuthTokenFail parent: logs event "304", sets activity result 106 and
 * finishes the activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthCancelListener implements AlertDialogUtil.OnClickCancelListener {

    final AuthTokenFail parent;

    AuthCancelListener(AuthTokenFail parent) {
        this.parent = parent;
    }

    @Override
    public void onClickCancel() {
        parent.presenter.mEAnalytics.addEvent("304");// 关闭页面
        parent.presenter.activity.setResult(106);
        parent.presenter.activity.finish();
    }
}
