/*
 * Camera error handler for the face-features screen; it keeps the activity reference, and
 * cameraError performs no action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.FaceRegistView;

class FaceFeaturesCameraErrorCallback implements FaceRegistView.ICameraError {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceFeaturesCameraErrorCallback(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void cameraError() {
    }

}
