/*
 * OK handler for the identity-exists dialog of signup error 1015. It records event 317 and sets
 * result code 117, the same code that error 1016 sets directly without a dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class OneKeySignupIdExistOkListener implements AlertDialogUtil.OnClickOKListener {
    final SignupFailHandler signupFailHandler;

    OneKeySignupIdExistOkListener(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void onClickOK() {
        signupFailHandler.accountManager.mEAnalytics.addEvent("317");
        signupFailHandler.accountManager.view.setResultCode(117);
    }
}
