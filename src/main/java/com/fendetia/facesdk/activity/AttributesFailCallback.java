/*
 * Routes the error code of a failed user attributes request, through the FaceFeaturesCallback that
 * started it, to the activity's requestFail.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

class AttributesFailCallback implements MsdkGetAttributes.FailCallback {

    final FaceFeaturesCallback callbackOwner;

    AttributesFailCallback(FaceFeaturesCallback ffc) {
        callbackOwner = ffc;
    }

    @Override
    public void onFail(int code) {
        callbackOwner.faceFeaturesActivity.requestFail(code);
    }

}
