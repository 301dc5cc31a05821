/*
 * Passes the error code from a failed app-level attributes request straight to the face-features
 * activity's requestFail.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

class AppAttributesFailCallback implements MsdkAppGetAttributes.FailCallback {

    final Aty_FaceFeatures faceFeaturesActivity;

    AppAttributesFailCallback(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void onFail(int code) {
        faceFeaturesActivity.requestFail(code);
    }

}
