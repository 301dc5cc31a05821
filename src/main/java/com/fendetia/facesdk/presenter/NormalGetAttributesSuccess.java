/*
 * On success of the user attribute request, shows the success message. It then ends the activity
 * with result 112 and the response JSON text as the facedata extra.
 */
package com.fendetia.facesdk.presenter;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class NormalGetAttributesSuccess implements MsdkGetAttributes.SuccessCallback {

    final NormalFaceDetectPresenter presenter;

    NormalGetAttributesSuccess(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        presenter.view.showLoadingNext(presenter.activity.getString(MResource.getStringId(presenter.activity,
                "superid_tips_getsuccess")), presenter.view.getLoadingView().mResAlertSuccessImg);
        Intent intent = new Intent();
        // String.valueOf turns the JSONObject into its JSON text for the string extra.
        intent.putExtra("facedata", String.valueOf(object));
        // Result 112 with facedata is the same outcome NormalAppAttributesSuccess produces, so
        // callers see one success shape.
        presenter.activity.setResult(112, intent);
        presenter.activity.finish();
    }
}
