/*
 * Uploads a crash log as multipart fields with no file. The fields are device_type fixed to
 * Android, the app token, device, date, SDK and OS versions, the log text and others. HttpRequest
 * skips fields that are null or empty, so the server may receive fewer than all eight.
 * CrashFailHandler gets no caller callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkCrash {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkCrash(Context context, final String appToken, final String device, final String date, final String sdkVersion, final String osVersion, final String log, final String others, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/logs/crash", null, null, 
				new CrashSuccessHandler(this, successCallback), 
				new CrashFailHandler(this),
	             				"device_type", "Android",
	             				"app_token", appToken,
					"device",device,
					"date",date,
					 "sdk_version", sdkVersion,
					"os_version",osVersion,
					"log",log,
					"others",others
	           			 	);
	}
}
