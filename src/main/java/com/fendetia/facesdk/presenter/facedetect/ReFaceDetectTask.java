package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ReFaceDetectTask implements Runnable {
    final RequestTokenFailCallback parent;

    ReFaceDetectTask(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!this.parent.manager.activity.isFinishing()) {
            // The container is hidden before the liveness re-detection view opens with the phone
            // and auth code.
            this.parent.manager.view.getViewContain().setVisibility(View.GONE);
            this.parent.manager.view.reFaceDetectView(this.parent.phone,  this.parent.authCode);
        }
    }
}
