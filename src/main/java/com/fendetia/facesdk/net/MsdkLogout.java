/*
 * Posts the app and access tokens to the logout endpoint, but only when the cached
 * access_token_expired, in seconds, is not earlier than now. An expired or missing expiry reports
 * 1007 to failCallback at once, before any request is made. The success handler gets the Context
 * and both callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

/**
 * 登出
 * POST
 */
public class MsdkLogout {
	public interface SuccessCallback {
		void onSuccess(int status);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkLogout(final Context context, final String appToken, final String accessToken, final SuccessCallback successCallback, final FailCallback failCallback ) {
		if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis()/1000) {
			if (failCallback != null)
				failCallback.onFail(1007);
		} else {
			new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/sdk_logout", null, null, 
					new LogoutSuccessHandler(this, successCallback, context, failCallback), 
					new LogoutFailHandler(this, failCallback),
		             				"app_token", appToken, 
		           			 	"access_token", accessToken
		           			 	);
		}
	}
}
