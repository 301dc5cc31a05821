package com.fendetia.facesdk.presenter.facedetect;

class ShowRegisterViewTask implements Runnable {
    final RequestTokenFailCallback local;

    ShowRegisterViewTask(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void run() {
        // This is a delayed task, so the register view is shown only while the activity is still
        // alive.
        if (!this.local.manager.activity.isFinishing()) {
            this.local.manager.view.showRegisterView();
        }
    }
}
