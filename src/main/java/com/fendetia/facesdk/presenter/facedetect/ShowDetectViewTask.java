package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ShowDetectViewTask implements Runnable {
    final LoginFailHandler local;

    ShowDetectViewTask(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void run() {
        // This is a delayed task, so it touches views only while the activity is not finishing.
        if (!this.local.manager.activity.isFinishing()) {
            this.local.manager.view.getViewContain().setVisibility(View.GONE);
            this.local.manager.view.getLoginView().wigetEnable();
            this.local.manager.view.viewFaceDetection();
        }
    }
}
