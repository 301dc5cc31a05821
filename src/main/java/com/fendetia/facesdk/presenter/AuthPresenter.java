/*
 * Drives the authorisation step. accessToken sends the phone number, face file, cached app token
 * and app uid to the server. Its callbacks then finish the activity, offer a retry, or go on to
 * updateAppInfo when appInfo is non-empty. Analytics events 107 and 111 mark the two requests.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

public class AuthPresenter {

    AuthView authView;
    Activity activity;
    ExperientialAnalytics mEAnalytics;

    public AuthPresenter(AuthView authView, Activity activity) {
        this.authView = authView;
        this.activity = activity;
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(activity);
    }

    //获取token
    public void accessToken(String num, File face, String appInfo, String appkey) {
        mEAnalytics.addEvent("107");
        authView.showLoading("");
        // The failure callback keeps num, face, appInfo and appkey so that a retry can resend
        // exactly the same request. The success callback keeps only appInfo.
        new MsdkAccessToken(activity, Cache.getCached(activity, "app_token"), appkey, UserInfo.getInstance().mAppUid, num, face,new AuthTokenSuccessCallback(this,appInfo), new AuthTokenFail(this,num,face,appInfo,appkey));
    }


    public void updateAppInfo(String appInfo) {
        mEAnalytics.addEvent("111");
        // The failure callback receives appInfo as well as the presenter.
        SuperID.updateAppInfo(activity, appInfo, new AuthSuccessCallback(this), new NetErrorFailCallback(this,appInfo));


    }
}
