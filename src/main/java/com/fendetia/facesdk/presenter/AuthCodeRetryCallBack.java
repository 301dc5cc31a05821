/*
 * Answers the network-error dialog after a failed SMS-code request. Cancel logs "304"; OK logs
 * "303" and requests the code again for the same phone.
 */
package com.fendetia.facesdk.presenter;

class AuthCodeRetryCallBack implements FaceDetectPresenter.CallBack {

    final AuthCodeFailCallback parent;

    AuthCodeRetryCallBack(AuthCodeFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.presenter.mEAnalytics.addEvent("304");// 取消
    }

    @Override
    public void onOK() {
        parent.presenter.mEAnalytics.addEvent("303");// 确定，获取验证码
        parent.presenter.getAuthCode(parent.phone);
    }
}
