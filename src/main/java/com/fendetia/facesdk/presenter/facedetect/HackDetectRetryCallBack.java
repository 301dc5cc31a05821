/*
 * Choices after a failed hack-detection request: OK calls hackDetect again on the current face
 * file, and cancel only records an event.
 */
package com.fendetia.facesdk.presenter.facedetect;

class HackDetectRetryCallBack implements BaseFaceDetectInteractor.CallBack {

    final HackDetectFailHandler handler;

    HackDetectRetryCallBack(HackDetectFailHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onCancel() {
        handler.manager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        handler.manager.hackDetect();
    }
}
