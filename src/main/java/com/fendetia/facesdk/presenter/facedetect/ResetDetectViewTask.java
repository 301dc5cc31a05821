package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ResetDetectViewTask implements Runnable {
    final RequestTokenFailCallback local;

    ResetDetectViewTask(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            this.local.manager.view.getViewContain().setVisibility(View.GONE);
            this.local.manager.tempPhone = this.local.phone;
            this.local.manager.view.getLoginView().wigetEnable();
            this.local.manager.view.viewFaceDetection();
        }
    }
}
