package com.fendetia.facesdk.presenter.facedetect;

/**
 * Runs later on the handler, so the activity may have finished by then; it only calls reDetect
 * while it is still alive.
 */
class LoginReDetectTask implements Runnable {
    final LoginFailHandler local;

    LoginReDetectTask(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            this.local.manager.view.reDetect();
        }
    }
}
