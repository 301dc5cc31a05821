/*
 * Runnable for LoginFailHandler that asks the view to re-detect, skipped when the activity is
 * already finishing by the time it runs.
 */
package com.fendetia.facesdk.presenter.facedetect;

class LoginReDetectTask implements Runnable {
    final LoginFailHandler parent;

    LoginReDetectTask(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            this.parent.manager.view.reDetect();
        }
    }
}
