/*
 * Posts an experience-log record with no file. It carries device_type fixed to Android, the app
 * token, device, SDK and OS versions, and the events and others strings. AnalyticsSuccessHandler
 * wraps the caller's success callback, and AnalyticsFailHandler is built without a caller
 * callback. Null or empty fields are left out of the body.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkAnalytics {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkAnalytics(Context context, final String appToken, final String device, final String sdkVersion, final String osVersion, final String events, final String others, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/logs/experiences", null, null, 
				new AnalyticsSuccessHandler(this, successCallback), 
				new AnalyticsFailHandler(this),
	             				"device_type", "Android",
	             				"app_token", appToken,
					"device",device,
					 "sdk_version", sdkVersion,
					"os_version",osVersion,
					"events",events,
					"others",others
	           			 	);
	}
}
