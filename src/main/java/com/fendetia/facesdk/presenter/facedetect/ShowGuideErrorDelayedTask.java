package com.fendetia.facesdk.presenter.facedetect;

class ShowGuideErrorDelayedTask implements Runnable {
    final RequestTokenFailCallback local;

    ShowGuideErrorDelayedTask(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void run() {
        if (!this.local.manager.activity.isFinishing()) {
            // This behaves the same as ShowGuideErrorTask, but is driven by the request-token
            // failure path.
            this.local.manager.tempPhone = this.local.phone;
            this.local.manager.view.getLoginView().wigetEnable();
            this.local.manager.view.showGuideError(this.local.phone);
        }
    }
}
