package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ReFaceDetectTask implements Runnable {
    final RequestTokenFailCallback local;

    ReFaceDetectTask(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            // The container is hidden before the liveness re-detection view opens with the phone
            // and auth code.
            this.local.manager.view.getViewContain().setVisibility(View.GONE);
            this.local.manager.view.reFaceDetectView(this.local.phone,  this.local.authCode);
        }
    }
}
