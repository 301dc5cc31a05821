/*
 * Sends app_token, phone and token as a GET query to the user-authorized endpoint. Because GET
 * keeps empty strings, a "" phone still goes out as phone=, while a null one is left out. Results
 * arrive as an int state through AuthorizedSuccessHandler, which also receives the Context.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkAuthorized {
	public interface SuccessCallback {
		void onSuccess(int state);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkAuthorized(Context context, final String appToken, final String loginPhone, final String accessToken, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.GET, "https://api.facesdk.example/v1/app/user_authorized", null, null, 
				new AuthorizedSuccessHandler(this, context, successCallback, failCallback), 
				new AuthorizedFailHandler(this, failCallback),
	             				"app_token", appToken, 
	           			 	"phone", loginPhone,
	           			 	"token", accessToken
	           			 	);
	}
}
