/*
 * Shows the rebind guide for accountManager.rebindPhone, which is read when the runnable runs;
 * SignupFailHandler sets that field before posting it.
 */
package com.fendetia.facesdk.presenter.facedetect;

class RebindGuideRunnable implements Runnable {
    final SignupFailHandler signupFailHandler;

    RebindGuideRunnable(SignupFailHandler signupFailHandler) {
        this.signupFailHandler = signupFailHandler;
    }

    @Override
    public void run() {
        signupFailHandler.accountManager.view.showGuideRebind(signupFailHandler.accountManager.rebindPhone);
    }
}
