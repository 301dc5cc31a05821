/*
 * Delayed fallback for actionType 1: unless the activity is finishing, fills the login phone box
 * with the cached "phone" and shows the login view.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.Cache;

class ShowLoginRunnable implements Runnable {

    final AuthStateRunnable stateTask;

    ShowLoginRunnable(AuthStateRunnable task) {
        this.stateTask = task;
    }

    @Override
    public void run() {
        if (stateTask.presenter.activity.isFinishing()) {
            return;
        }
        stateTask.presenter.view.getLoginView().edphoneSetText(Cache.getCached(stateTask.presenter.activity, "phone"));
        stateTask.presenter.view.showLoginView();
    }
}
