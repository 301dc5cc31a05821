/*
 * Posts a face photo as the face part to the group-compare endpoint, with the app token, group id,
 * source app id and the need_hack_detect flag. The flag is read from the needHackDetect app action
 * right and, as "true" or "false", is always sent, while null or empty ids are omitted. Both
 * listeners hand the caller a JSONObject.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkGroupCompare {
	public interface SuccessCallback {
		 void onSuccess(JSONObject resultJo);
	}
	public interface FailCallback {
		void onFail(JSONObject resultJo);
	}
	public MsdkGroupCompare(final Context context, final String appToken, final String group_id, final String source_app_id, File photoFile, final SuccessCallback successCallback, final FailCallback failCallback ) {
		boolean need_hack_detect = SuperIDUtils.appActionRight(context, "needHackDetect");
		new HttpRequest(context, Request.HttpMethod.POST, "https://api.facesdk.example/v1/group/compare", "face", photoFile, 
				new MsdkGroupCompareSuccessListener(this, successCallback, failCallback), 
				new MsdkGroupCompareFailListener(this, failCallback),
	             				"app_token", appToken, 
	           			 	"group_id", group_id,
	        				"source_app_id", source_app_id,
							"need_hack_detect", need_hack_detect+""						);
	}
}
