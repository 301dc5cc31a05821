/*
 * Shows loading and sends the view's captured face file for verification, together with the app
 * token and the cached access token. The verify callbacks receive this interactor and handle the
 * outcome.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkVerify;

public class FaceDetectVerifyInteractor extends BaseFaceDetectInteractor {


    int verifyAttempts;

    public FaceDetectVerifyInteractor(FaceDetectView view, Activity activity, ExperientialAnalytics EAnalytics) {
        super(view, activity, EAnalytics);

    }

    public void verify() {
        view.showLoading("");
        new MsdkVerify(activity, view.getFile(), UserInfo.getInstance().mAppToken, Cache.getCached
                (activity, "access_token"), new VerifySuccessCallback(this), new VerifyFailCallback(this));
    }
}
