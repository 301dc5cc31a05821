/*
 * Checks and sends the secure email for an action, both using the app token read from the cache at
 * call time. The check's success callback fills the view. The send request keeps email and action
 * in its callbacks so that the failure dialog can resend the same request.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

public class SecureEMailPresenter{

    Activity activity;
    SecureEmailView view;

    public SecureEMailPresenter(Activity activity, SecureEmailView view) {
        this.activity = activity;
        this.view = view;
    }

    public void checkSecureEmail(String action) {
        new MsdkCheckSecureEmail(activity, Cache.getCached(activity,
                "app_token"), action, new SecureEmailCheckSuccess(this), new SecureEmailCheckFail(this));
    }

    /**
     * The email goes to both callbacks. The success path displays it, and the failure path can
     * resend it with the same action.
     */
    public void sendSecureEmail(String email, String action) {
        new MsdkSendSecureEmailVerify(activity,
                Cache.getCached(activity, "app_token"), action, email, new SecureEmailSendSuccess(this,email), new SecureEmailSendFail(this,email,action));
    }



}
