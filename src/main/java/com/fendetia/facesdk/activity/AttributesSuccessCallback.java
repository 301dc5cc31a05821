/*
 * Sends the JSON from a successful user attributes request, reached through its owning
 * FaceFeaturesCallback, to the activity's faceDataCallback.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class AttributesSuccessCallback implements MsdkGetAttributes.SuccessCallback {

    final FaceFeaturesCallback callbackOwner;

    AttributesSuccessCallback(FaceFeaturesCallback ffc) {
        callbackOwner = ffc;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        // A null result becomes the string "null".
        callbackOwner.faceFeaturesActivity.faceDataCallback(String.valueOf(data));
    }

}
