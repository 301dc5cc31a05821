/*
 * Posts a signup backed by a single sign-on token: the face files map, the app token, sso_token,
 * position and the singleton's is_business value. need_hack_detect is fixed to "false" here,
 * whereas fast signup reads it from the app action right. The success listener also gets the
 * Context and the fail callback, and request failures go to the fail listener.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkLeTVSignUp {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo) throws JSONException;
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkLeTVSignUp(Context context, final Map<String, File> files, final String appToken, final String ssoToken, final String position, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1//user/sdk_letv_signup", files,
				new MsdkLeTVSignUpSuccessListener(this, successCallback, context, failCallback), 
				new MsdkLeTVSignUpFailListener(this, failCallback),
	             				"app_token", appToken, 
	           			 	"sso_token", ssoToken,
	        				"position", position,
					"is_business", SuperID.getInstance().getIsbusiness(),
		//黑客检测
							"need_hack_detect", "false");
	}
}
