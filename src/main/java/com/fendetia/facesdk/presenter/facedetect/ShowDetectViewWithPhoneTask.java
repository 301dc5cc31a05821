package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ShowDetectViewWithPhoneTask implements Runnable {
    final LoginFailHandler local;

    ShowDetectViewWithPhoneTask(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            this.local.manager.view.getViewContain().setVisibility(View.GONE);
            // Keeps the phone in tempPhone so that the next detection attempt reuses the same
            // number.
            this.local.manager.tempPhone = this.local.phone;
            this.local.manager.view.getLoginView().wigetEnable();
            this.local.manager.view.viewFaceDetection();
        }
    }
}
