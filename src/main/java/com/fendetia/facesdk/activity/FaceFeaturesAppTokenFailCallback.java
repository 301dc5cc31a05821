/*
 * Failure callback for the app-token request made by FaceFeaturesAppTokenClickListener; its onFail
 * performs no action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class FaceFeaturesAppTokenFailCallback implements SuperID.FailCallback {

    final FaceFeaturesAppTokenClickListener clickListener;

    FaceFeaturesAppTokenFailCallback(FaceFeaturesAppTokenClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onFail() {
    }

}
