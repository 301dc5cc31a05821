/*
 * Posts a face photo as the face part to the login endpoint. It also sends the app token, phone,
 * format, position, the singleton's is_business value and need_hack_detect, read from the app
 * action rights. LoginSuccessHandler is given the Context and the phone along with both callbacks,
 * and LoginFailHandler is given the fail callback. Null or empty fields are left out, but the
 * boolean flag, as "true" or "false", is always sent.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkLogin {
	public interface SuccessCallback {
		void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkLogin(Context context, File photoFile,final String appToken, final String phone, final String format,  final String position, final SuccessCallback successCallback, final FailCallback failCallback ) {
		boolean need_hack_detect = SuperIDUtils.appActionRight(context,"needHackDetect");
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/sdk_login", "face", photoFile, 
				new LoginSuccessHandler(this, context, phone, successCallback, failCallback), 
				new LoginFailHandler(this, failCallback),
	             				"app_token", appToken, 
	           			 	"phone", phone,
							"format", format,
	        				"position", position,
					"is_business", SuperID.getInstance().getIsbusiness(),
					"need_hack_detect", need_hack_detect+"");
	}
}
