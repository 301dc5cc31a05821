/*
 * Posted 800 ms after a new app token arrives; running it calls initStart on the presenter.
 */
package com.fendetia.facesdk.presenter;

class InitStartRunnable implements Runnable {

    final AppTokenSuccessCallback parent;

    InitStartRunnable(AppTokenSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.initStart();
    }
}
