package com.fendetia.facesdk.presenter.facedetect;

class ShowGuideErrorTask implements Runnable {
    final LoginFailHandler local;

    ShowGuideErrorTask(LoginFailHandler local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            // tempPhone is stored before the guide opens, so retrying from the guide can reuse
            // this number.
            this.local.manager.tempPhone = this.local.phone;
            this.local.manager.view.getLoginView().wigetEnable();
            this.local.manager.view.showGuideError(this.local.phone);
        }
    }
}
