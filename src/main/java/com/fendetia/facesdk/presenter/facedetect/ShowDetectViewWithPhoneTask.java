/*
 * Same steps as ShowDetectViewTask, plus it sets the manager's tempPhone to LoginFailHandler's
 * phone before detection reopens; does nothing when the activity is already finishing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ShowDetectViewWithPhoneTask implements Runnable {
    final LoginFailHandler parent;

    ShowDetectViewWithPhoneTask(LoginFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            this.parent.manager.view.getViewContain().setVisibility(View.GONE);
            this.parent.manager.tempPhone = this.parent.phone;
            this.parent.manager.view.getLoginView().wigetEnable();
            this.parent.manager.view.viewFaceDetection();
        }
    }
}
