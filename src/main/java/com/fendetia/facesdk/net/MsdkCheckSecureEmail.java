/*
 * Posts the app token and a request token to the secure-email check endpoint with no file.
 * CheckSecureEmailSuccessHandler takes both callbacks, and CheckSecureEmailFailHandler takes the
 * fail callback, which reports an int error code. A null or empty requestToken is simply not sent.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkCheckSecureEmail {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkCheckSecureEmail(Context context, final String appToken, final String requestToken, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/secure_email/check", null, null, 
				new CheckSecureEmailSuccessHandler(this, successCallback, failCallback), 
				new CheckSecureEmailFailHandler(this, failCallback),
	             				"app_token", appToken, 
	           			 	"request_token", requestToken
	           			 	);
	}
}
