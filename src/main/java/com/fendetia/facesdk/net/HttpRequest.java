/*
 * Builds one HTTP call on a fresh request queue and routes its reply through handleResponse. POST
 * sends a multipart body made of the string pairs that have values, plus any files; GET appends
 * the pairs to the URL as a query string. keyValue holds alternating name and value entries, so an
 * odd count throws ArrayIndexOutOfBoundsException when the loop reads keyValue[i+1].
 * handleResponse parses the JSON reply and caches app_action and the token expiry. On error 1018
 * it clears the cached login, and then it calls the success callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.Uri;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.core.RequestQueue;
import com.fendetia.facesdk.net.framework.core.SimpleNet;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;
import com.fendetia.facesdk.net.framework.requests.MultipartRequest;
import com.fendetia.facesdk.net.framework.requests.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
	public interface SuccessCallback {
		void onSuccess(String msg);
	}
	public interface FailCallback {
		void onFail();
	}

	RequestQueue requestQueue;
	/**
	 * Wraps a single file as a one-entry map under postFileKey and passes it to the map-based
	 * constructor; a null file sends no file part.
	 */
	public HttpRequest(final Context context, Request.HttpMethod method, String url, String postFileKey, File file, final SuccessCallback successCallback, final FailCallback failCallback, String ... keyValue) {
		requestQueue = SimpleNet.newRequestQueue();
        Map<String, File> files = null;
        if (file != null) {
    		files = new HashMap<String,File>();
    		files.put(postFileKey, file);	
        }
        new HttpRequest(context, method, url, files, successCallback, failCallback, keyValue);
	}
	
	public HttpRequest(final Context context, Request.HttpMethod method, String url, Map<String, File> files, final SuccessCallback successCallback, final FailCallback failCallback, String ... keyValue) {
		requestQueue = SimpleNet.newRequestQueue();
		if (method == Request.HttpMethod.POST) {
		    MultipartRequest request = new MultipartRequest(url, new MultipartResponseHandler(this, context, successCallback, failCallback));
	        request.addHeader("header-name", "value");
	        MultipartEntity multiPartEntity = request.getMultiPartEntity();
	        // POST skips pairs whose value is null or empty, so a field passed as "" (such as
	        // channel) is never sent.
	        for (int i = 0; i < keyValue.length; i = i + 2) {
	        	if (keyValue[i+1] != null && !keyValue[i+1].equals("")) {
	        		multiPartEntity.addStringPart(keyValue[i], keyValue[i+1]);
	        	}
	        }
	        if (files != null && files.size() > 0) {
	        	multiPartEntity.addFilePart(files);
	        }
	        requestQueue.addRequest(request);
		} else if (method == Request.HttpMethod.GET) {
    		StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < keyValue.length; i = i + 2) {
	        	// In GET, only null values are dropped, so empty values still go out as "name=".
	        	// Values are URL-encoded, and the query keeps a trailing "&".
	        	if (keyValue[i+1] != null) {
	        		sb.append(keyValue[i]).append("=").append(Uri.encode(keyValue[i+1])).append("&");
	        	}
	        }
			StringRequest request = new StringRequest(method, url+"?"+sb.toString(), new GetResponseHandler(this, context, successCallback, failCallback));
			requestQueue.addRequest(request);
		}
	}
	
	final void handleResponse(Context context, int statusCode, String result, final SuccessCallback successCallback, final FailCallback failCallback) {
		// A status code of -1 means the request failed and goes to failCallback; any other code
		// counts as a reply.
		if (statusCode != -1) {
			// With no success callback the reply is dropped unparsed, so its cache updates are
			// skipped too.
			if (successCallback != null) {
				DebugMode.info("SuperID Response:"+result);
				try {
					JSONObject resultJo = new JSONObject(result);
					String appAction = resultJo.optString("app_action");
					int expired = resultJo.optInt("app_token_expired");
					// Only a non-empty app_action and a non-zero app_token_expired overwrite the
					// cached values, so a reply that lacks them leaves the earlier values in
					// place.
					if (!appAction.equals(""))
						Cache.saveCached(context, "app_action", appAction);
					if (expired != 0)
						Cache.saveIntCached(context, "expired", expired);

					if (resultJo.optInt("error_code") != 0) {
						DebugMode.error("netErrorCode:"+resultJo.optInt("error_code")+" message:"+resultJo.optString("message"));
					}

					// error_code 1018 removes the cached access_token and phone entries before the
					// success callback runs.
					if(resultJo.optInt("error_code")==1018){
						Cache.deleCached(context, "access_token","phone");
					}

				} catch (JSONException e) {
					// The replacement body is JSON that org.json accepts, so success callbacks
					// still get a parseable reply with error_code 1000 when the server body was
					// not JSON.
					result = "{error_code: 1000,message:\"502 Bad Gateway\"}";
				}
				successCallback.onSuccess(result);
			}
		} else {
			if (failCallback != null)
				failCallback.onFail();
		}
		
	}
}
