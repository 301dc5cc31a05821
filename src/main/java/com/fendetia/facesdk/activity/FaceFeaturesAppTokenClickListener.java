/*
 * Dialog button handler that requests a new app token through SuperID; on success the
 * face-features activity calls requestAppGetEmotion, and failure goes to
 * FaceFeaturesAppTokenFailCallback.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class FaceFeaturesAppTokenClickListener implements DialogInterface.OnClickListener {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceFeaturesAppTokenClickListener(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(faceFeaturesActivity, new FaceFeaturesAppTokenSuccessCallback(this), new FaceFeaturesAppTokenFailCallback(this));
    }

}
