/*
 * Choices for the network-error dialog after a failed authorization check: cancel only records an
 * event, while OK shows loading and reruns the check.
 */
package com.fendetia.facesdk.presenter.facedetect;

class AuthRetryCallBack implements BaseFaceDetectInteractor.CallBack {

    final AuthorizedFailHandler handler;

    AuthRetryCallBack(AuthorizedFailHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onCancel() {
        handler.manager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        handler.manager.mEAnalytics.addEvent("303");

        handler.manager.view.showLoading("");
        // The rerun uses the same identifier as the failed check: a stored user token is used if
        // present, otherwise the manager's phone.
        if (handler.userToken != null) {
            handler.manager.isUserAuth(null, handler.userToken);
        } else {
            handler.manager.isUserAuth(handler.manager.phone, null);
        }
    }
}
