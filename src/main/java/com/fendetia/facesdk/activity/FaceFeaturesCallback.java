/*
 * Handles a detected face on the face-features screen: it requests face data, ends the detection
 * state and points mFile at face.bin under the SDK temp path. With a cached access token it sends
 * that file through MsdkGetAttributes, whose callbacks report back to the activity; otherwise it
 * calls requestAppGetEmotion instead.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

class FaceFeaturesCallback implements FaceRegistView.IFaceCallback {

    final Aty_FaceFeatures faceFeaturesActivity;

    FaceFeaturesCallback(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void faceCallback() {
        faceFeaturesActivity.requestFaceData();
        // Clearing mIsFaceDete makes a pending FaceFeaturesTimeoutRunnable do nothing.
        faceFeaturesActivity.mIsFaceDete = false;
        faceFeaturesActivity.mFile = new File(SDKConfig.TEMP_PATH + "/" + "face.bin");
        if (!Cache.getCached(faceFeaturesActivity.mContext, "access_token").equals("")) {
            new MsdkGetAttributes(faceFeaturesActivity.mContext, Cache.getCached(faceFeaturesActivity.mContext, "app_token"),
                    Cache.getCached(faceFeaturesActivity.mContext, "access_token"), faceFeaturesActivity.mFile, "none",
                    Cache.getCached(faceFeaturesActivity.mContext, "position"), new AttributesSuccessCallback(this),
                    new AttributesFailCallback(this));
        } else {
            faceFeaturesActivity.requestAppGetEmotion();
        }
    }

}
