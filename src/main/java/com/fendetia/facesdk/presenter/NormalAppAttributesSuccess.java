/*
 * On success of the app-token attribute request, shows the success loading message. It then ends
 * the activity with result 112 and the response JSON text as the facedata extra.
 */
package com.fendetia.facesdk.presenter;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class NormalAppAttributesSuccess implements MsdkAppGetAttributes.SuccessCallback {

    final NormalFaceDetectPresenter presenter;

    NormalAppAttributesSuccess(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        presenter.view.showLoadingNext(presenter.activity.getString(MResource.getStringId(presenter.activity,
                "superid_tips_getsuccess")), presenter.view.getLoadingView().mResAlertSuccessImg);
        Intent intent = new Intent();
        // The JSON is passed as text under facedata, so the receiver must parse it again.
        intent.putExtra("facedata", String.valueOf(object));
        presenter.activity.setResult(112, intent);
        // Finishing right after showLoadingNext means the success message stays visible only until
        // the activity closes.
        presenter.activity.finish();
    }
}
