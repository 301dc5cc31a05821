/*
 * Runnable for LoginFailHandler that, if the activity is not finishing when it runs, hides the
 * container, re-enables the login widgets and reopens face detection without touching tempPhone.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ShowDetectViewTask implements Runnable {
    final LoginFailHandler parent;

    ShowDetectViewTask(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            this.parent.manager.view.getViewContain().setVisibility(View.GONE);
            this.parent.manager.view.getLoginView().wigetEnable();
            this.parent.manager.view.viewFaceDetection();
        }
    }
}
