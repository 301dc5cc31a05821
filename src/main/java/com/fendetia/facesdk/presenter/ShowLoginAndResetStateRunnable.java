/*
 * Delayed fallback for actionType 2. Unless the activity is finishing, it puts the cached "phone"
 * into the login view, resets actionType to 1 and shows the login view.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.Cache;

class ShowLoginAndResetStateRunnable implements Runnable {

    final AuthStateRunnable stateTask;

    ShowLoginAndResetStateRunnable(AuthStateRunnable task) {
        this.stateTask = task;
    }

    @Override
    public void run() {
        // Checked again because the activity may close during the 800 ms delay.
        if (stateTask.presenter.activity.isFinishing()) {
            return;
        }
        stateTask.presenter.view.getLoginView().edphoneSetText(Cache.getCached(stateTask.presenter.activity, "phone"));
        stateTask.presenter.actionType = 1;
        stateTask.presenter.view.showLoginView();
    }
}
