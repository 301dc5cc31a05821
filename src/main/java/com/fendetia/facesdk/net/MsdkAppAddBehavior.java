/*
 * Posts one behavior record with no file: app token, device id, tag and data. Both handlers take
 * the caller's callbacks, the success handler also receives the Context, and results come back as
 * an int status or an int error code. Null or empty fields are not sent.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkAppAddBehavior {
	public interface SuccessCallback {
		void onSuccess(int status);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkAppAddBehavior(final Context context, final String appToken, final String deviceId, final String tag, final String data, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/app/behavior", null, null,
				new AppBehaviorSuccessHandler(this, context, successCallback, failCallback),
				new AppBehaviorFailHandler(this, failCallback),
	             				"app_token", appToken,
					"device_id", deviceId,
					"tag", tag,
					"data", data
	           			 	);
	}
}
