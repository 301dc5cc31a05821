/*
 * Uploads a face image as the part named face, along with the app token, device id, format and
 * position. The reply goes to AttributesSuccessHandler and request failures go to
 * AttributesFailHandler. Unlike MsdkGetAttributes, it sends a device id in place of an access
 * token and does no token-expiry check before sending.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAppGetAttributes {
	public interface SuccessCallback {
		 void onSuccess(JSONObject resultJo) throws JSONException;
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkAppGetAttributes(Context context, final String appToken, final String deviceId, File photoFile, final String format,  final String position, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/app/get_attributes", "face", photoFile, 
				new AttributesSuccessHandler(this, context, successCallback, failCallback), 
				new AttributesFailHandler(this, failCallback),
	             				"app_token", appToken, 
	           			 	"device_id", deviceId,
	           			 	"format", format,
	        				"position", position);
	}
}
