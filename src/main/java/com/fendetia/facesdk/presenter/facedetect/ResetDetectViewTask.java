/*
 * Delayed step of RequestTokenFailCallback's retry path: on a live activity it hides the
 * container, records the attempt's phone as tempPhone, re-enables the login widgets and reopens
 * face detection.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

class ResetDetectViewTask implements Runnable {
    final RequestTokenFailCallback parent;

    ResetDetectViewTask(RequestTokenFailCallback parent) {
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
