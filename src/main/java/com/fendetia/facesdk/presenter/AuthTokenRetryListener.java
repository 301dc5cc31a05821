/*
 * Retry button of the access-token error dialog. It logs event 303 and calls accessToken again
 * with the number, face file, appInfo and appkey saved by AuthTokenFail.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthTokenRetryListener implements AlertDialogUtil.OnClickOKListener {

    final AuthTokenFail parent;

    AuthTokenRetryListener(AuthTokenFail parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.presenter.mEAnalytics.addEvent("303");
        parent.presenter.accessToken(parent.num, parent.face, parent.appInfo, parent.appkey);
    }
}
