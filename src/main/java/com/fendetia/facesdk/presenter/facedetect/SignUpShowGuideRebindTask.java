package com.fendetia.facesdk.presenter.facedetect;

class SignUpShowGuideRebindTask implements Runnable {
    final RequestTokenFailCallback local;

    SignUpShowGuideRebindTask(RequestTokenFailCallback local) {
        this.local = local;
    }

    @Override
    public void run() {
        // This reads manager.rebindPhone, which the fail callback set before posting this task.
        this.local.manager.view.showGuideRebind(this.local.manager.rebindPhone);
    }
}
