/*
 * When the app-token request started from the dialog succeeds, calls requestAppGetEmotion on the
 * face-features activity reached through the click listener; the token argument is not used here.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class FaceFeaturesAppTokenSuccessCallback implements SuperID.SuccessCallback {

    final FaceFeaturesAppTokenClickListener clickListener;

    FaceFeaturesAppTokenSuccessCallback(FaceFeaturesAppTokenClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSuccess(String appToken) {
        clickListener.faceFeaturesActivity.requestAppGetEmotion();
    }

}
