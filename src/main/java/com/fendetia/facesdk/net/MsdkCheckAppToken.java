/*
 * Posts an existing app token with a fixed sdk_version and the device info to the token-check
 * endpoint, with no file. CheckAppTokenSuccessHandler is given both caller callbacks, while a
 * failed request goes through CheckAppTokenFailHandler to failCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkCheckAppToken {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail();
	}
	public MsdkCheckAppToken(Context context, final String appToken, final String deviceInfo, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/check/app_token", null, null,
				new CheckAppTokenSuccessHandler(this, successCallback, failCallback), 
				new CheckAppTokenFailHandler(this, failCallback),
	             				"app_token", appToken,
	             				"sdk_version", "20160714",
	             				"device_info", deviceInfo
	           			 	);
	}
}
