/*
 * Receives the failure report of the app-token request started from the normal flow's retry
 * dialog, and keeps that dialog listener as parent.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

class AppTokenRetryFail implements SuperID.FailCallback {

    final NetErrorRetryListener parent;

    AppTokenRetryFail(NetErrorRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {

    }
}
