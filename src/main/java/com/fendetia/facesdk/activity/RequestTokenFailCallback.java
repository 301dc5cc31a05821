package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token request does nothing, and the dialog is not shown again.
 */
class RequestTokenFailCallback implements SuperID.FailCallback {

    final RequestTokenClickListener clickListener;

    RequestTokenFailCallback(RequestTokenClickListener rtcl) {
        clickListener = rtcl;
    }

    @Override
    public void onFail() {
    }

}
