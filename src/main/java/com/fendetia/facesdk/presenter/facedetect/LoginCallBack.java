/*
 * Answers the two buttons of a confirmation prompt. Cancel only logs event 304, while OK logs 303,
 * shows a loading indicator and retries login with the phone number kept on the owning callback.
 */
package com.fendetia.facesdk.presenter.facedetect;

class LoginCallBack implements BaseFaceDetectInteractor.CallBack {
    final ThawFailCallback flow;

    LoginCallBack(ThawFailCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onCancel() {
        flow.accountManager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        flow.accountManager.mEAnalytics.addEvent("303");
        flow.accountManager.view.showLoading("");
        flow.accountManager.login(flow.phone);
    }
}
