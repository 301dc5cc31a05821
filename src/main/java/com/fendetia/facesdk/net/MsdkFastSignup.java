/*
 * Posts a signup in one request that carries the face files map and a set of fields. The fields
 * are the app token, phone, the device id from the SDK utility, position, app uid, info, the
 * singleton's is_business value and need_hack_detect. The success listener holds both caller
 * callbacks and hands the reply on as a JSONObject. Null or empty string fields are left out of
 * the body.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkFastSignup {
	public interface SuccessCallback {
		 void onSuccess(JSONObject resultJo) throws JSONException;
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkFastSignup(Context context, final Map<String, File> files, final String appToken, final String phone, final String position,  final String appUid, final String info, final SuccessCallback successCallback, final FailCallback failCallback ) {
		// Converted with +"" to "true" or "false", so the flag is never empty and is always sent.
		boolean need_hack_detect = SuperIDUtils.appActionRight(context,"needHackDetect");
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/user/fast_signup", files,
				new MsdkFastSignupSuccessListener(this, successCallback, failCallback),
				new MsdkFastSignupFailListener(this, failCallback),
	             				"app_token", appToken, 
	           			 	"phone", phone,
	           			 	"device_id", SuperIDUtils.getSidDeviceID(context),
	           			 	"position", position,
	        				"app_uid", appUid,
							"info", info,
							"is_business", SuperID.getInstance().getIsbusiness(),
		//黑客检测
							"need_hack_detect", need_hack_detect+"");
	}
}
