/*
 * Requests an app token by posting the app id and secret, device type, package name, key, a fixed
 * sdk_version, the device name and info, plus an empty channel. HttpRequest drops the empty
 * channel, along with any null or empty argument, from the multipart body. The reply goes to
 * AppTokenSuccessHandler and network failure goes to AppTokenFailHandler, and both hold the
 * caller's failCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkAppToken {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail();
	}
	public MsdkAppToken(Context context, final String appId, final String appSecret, final String deviceType, final String androidPackage, final String androidKey, final String deviceName, final String deviceInfo, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/token/sdk_get_app_token", null, null, 
				new AppTokenSuccessHandler(this, successCallback, failCallback), 
				new AppTokenFailHandler(this, failCallback),
	             				"app_id", appId,
	             				"app_secret", appSecret,
	             				"device_type", deviceType,
	             				"android_package", androidPackage,
	             				"android_key", androidKey,
	             				"sdk_version", "20160714",
	             				"device_name", deviceName,
	             				"device_info", deviceInfo,
							"channel", ""
	           			 	);
	}
}
