/*
 * Uploads a photo as the face part with the app and access tokens, format and position, to the
 * user attributes endpoint. Before any network work it compares the cached access_token_expired
 * with the current time. If the token has expired, it reports error 1007 synchronously in place of
 * sending.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkGetAttributes {
	public interface SuccessCallback {
		 void onSuccess(JSONObject resultJo) throws JSONException;
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkGetAttributes(Context context, final String appToken, final String accessToken, File photoFile, final String format,  final String position, final SuccessCallback successCallback, final FailCallback failCallback ) {
		// Expiry is stored in seconds, so the current millis are divided by 1000, and a missing
		// value defaults to 0 and counts as expired. For example, an expiry of 1000 with now at
		// 1500 s gives 1000 < 1500, so onFail(1007) runs; with a null failCallback nothing happens
		// at all.
		if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis()/1000) {
			if (failCallback != null)
				failCallback.onFail(1007);
		} else {
			new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/get_attributes", "face", photoFile, 
					new MsdkGetAttributesSuccessListener(this, context, successCallback, failCallback), 
					new MsdkGetAttributesFailListener(this, failCallback),
		             				"app_token", appToken, 
		           			 	"access_token", accessToken,
		           			 	"format", format,
		        				"position", position
		           			 	);
		}
	}
}
