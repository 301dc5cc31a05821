/*
 * Dialog button handler that ends the face-features screen, setting result code 106 before
 * finishing so the caller receives it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class FaceFeaturesCancelListener implements DialogInterface.OnClickListener {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceFeaturesCancelListener(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        faceFeaturesActivity.setResult(106);
        faceFeaturesActivity.finish();
    }

}
