/*
 * Posts the app and request tokens, the app uid, the info and the singleton's is_business value to
 * the access-token endpoint, with photoFile sent as the avatar part when it is not null. Replies
 * go to AccessTokenSuccessHandler, which holds both caller callbacks, and request failures go to
 * AccessTokenFailHandler. Any null or empty argument is left out of the multipart body.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAccessToken {
	public interface SuccessCallback {
		 void onSuccess(JSONObject resultJo) throws JSONException;
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkAccessToken(Context context, final String appToken, final String requestToken, final String appUid, final String info, File photoFile, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/app/access_token", "avatar", photoFile, 
				new AccessTokenSuccessHandler(this, successCallback, failCallback), 
				new AccessTokenFailHandler(this, failCallback),
	             				"app_token", appToken, 
	           			 	"request_token", requestToken,
	           			 	"app_uid", appUid,
							"info",info,
							"is_business", SuperID.getInstance().getIsbusiness()
	           			 	);
	}
}
