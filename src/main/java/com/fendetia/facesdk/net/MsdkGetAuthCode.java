/*
 * Posts the app token and a phone number to the auth-code request endpoint with no file; the
 * listeners report an int status or an int error code to the caller. A null or empty phone is
 * dropped from the body rather than sent blank.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkGetAuthCode {
	public interface SuccessCallback {
		void onSuccess(int status);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkGetAuthCode(Context context, final String appToken, final String phone, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/request_auth_code", null, null,
				new MsdkGetAuthCodeSuccessListener(this, successCallback, failCallback), 
				new MsdkGetAuthCodeFailListener(this, failCallback),
	             				"app_token", appToken, 
	           			 	"phone", phone
	           			 	);
	}
}
