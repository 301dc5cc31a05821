/*
 * Delayed fallback for actionType 12. Unless the activity is finishing, it fills the login phone
 * box with the cached "phone" and shows the login view, leaving actionType unchanged.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.Cache;

class ShowLoginDelayedRunnable implements Runnable {

    final AuthStateRunnable stateTask;

    ShowLoginDelayedRunnable(AuthStateRunnable task) {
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
