/*
 * Drives a countdown on the presenter's handler. Each message 0 decrements fakeIdCountdown, shows
 * the new value and schedules the next tick one second later while the count stays above 0.
 */
package com.fendetia.facesdk.presenter;

import android.os.Handler;
import android.os.Message;

class CountdownHandlerCallback implements Handler.Callback {

    final FaceDetectPresenter presenter;

    CountdownHandlerCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Example: from 3 the view shows 2, 1, 0 over three ticks; at 0 no further message
                // is sent.
                if (presenter.fakeIdCountdown > 0) {
                    presenter.fakeIdCountdown--;
                    presenter.view.showFakeIdTimer(presenter.fakeIdCountdown);
                    presenter.mHandler.sendEmptyMessageDelayed(0, 1000);
                }

                break;
        }
        // Returning false lets the Handler's own handleMessage see the message too.
        return false;
    }
}
