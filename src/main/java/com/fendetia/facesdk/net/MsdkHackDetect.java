/*
 * Posts a face photo as the face part to the liveness endpoint, with only the app token as a
 * field. The success callback carries no data; the success listener also holds failCallback, which
 * receives a JSONObject.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkHackDetect {
	public interface SuccessCallback {
		 void onSuccess();
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkHackDetect(Context context, File photoFile,final String appToken, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1//app/liveness", "face", photoFile,
				new MsdkHackDetectSuccessListener(this, successCallback, failCallback),
				new MsdkHackDetectFailListener(this, failCallback),
	             				"app_token", appToken
	           			 	);
	}
}
