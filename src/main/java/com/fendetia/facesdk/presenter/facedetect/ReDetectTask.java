/*
 * Delayed step after hack-detect code 1023 that restarts detection on the view unless the activity
 * is finishing.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ReDetectTask implements Runnable {

    final HackDetectFailHandler handler;

    ReDetectTask(HackDetectFailHandler handler) {

        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.manager.activity.isFinishing()) {
            handler.manager.view.reDetect();
        }
    }
}
