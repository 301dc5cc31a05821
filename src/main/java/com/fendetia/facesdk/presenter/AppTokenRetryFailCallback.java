/*
 * Failure callback for the app-token request that AuthCodeFailCallback starts on result 1006,
 * keeping that callback as its parent.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

class AppTokenRetryFailCallback implements SuperID.FailCallback {

    final AuthCodeFailCallback parent;

    AppTokenRetryFailCallback(AuthCodeFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {

    }
}
