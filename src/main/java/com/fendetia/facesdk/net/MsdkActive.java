/*
 * Posts the app token to the activity-log endpoint with no file. The channel value "" is dropped
 * by the POST filter in HttpRequest, so only app_token is sent. Replies reach the caller's success
 * callback through ActiveSuccessHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkActive {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkActive(Context context, final String appToken, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/logs/active", null, null,
				new ActiveSuccessHandler(this, successCallback),
				new ActiveFailHandler(this),
	             				"app_token",appToken,
						"channel", ""
							);
	}
}
