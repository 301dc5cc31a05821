/*
 * Delayed exit used for failure code 1017. It ends the activity with result 120 after the
 * frozen-account message has been shown.
 */
package com.fendetia.facesdk.presenter;

class FrozenAccountExitTask implements Runnable {

    final NormalGetAttributesFail callback;

    FrozenAccountExitTask(NormalGetAttributesFail callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.activity.setResult(120);
        callback.presenter.activity.finish();
    }
}
