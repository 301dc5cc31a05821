/*
 * Forwards the JSON returned by a successful app-level attributes request to the face-features
 * activity's faceDataCallback as text.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class AppAttributesSuccessCallback implements MsdkAppGetAttributes.SuccessCallback {

    final Aty_FaceFeatures faceFeaturesActivity;

    AppAttributesSuccessCallback(Aty_FaceFeatures fft) {
        faceFeaturesActivity = fft;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        // String.valueOf gives the JSON text, or "null" when data is null.
        faceFeaturesActivity.faceDataCallback(String.valueOf(data));
    }

}
