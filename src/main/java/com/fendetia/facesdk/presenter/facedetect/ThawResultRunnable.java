/*
 * Posted 300 ms after a successful thaw so the success message is seen first; it then sets result
 * code 119.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ThawResultRunnable implements Runnable {
    final ThawSuccessCallback thawSuccessCallback;

    ThawResultRunnable(ThawSuccessCallback thawSuccessCallback) {
        this.thawSuccessCallback = thawSuccessCallback;
    }

    @Override
    public void run() {
        thawSuccessCallback.accountManager.view.setResultCode(119);
    }
}
