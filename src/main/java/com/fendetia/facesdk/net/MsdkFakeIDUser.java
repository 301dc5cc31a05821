/*
 * Sends app_token and app_uid as a GET query to the fake-id user endpoint; a null appUid is
 * omitted, while an empty one is sent as app_uid=. FakeIdSuccessHandler, which also receives the
 * Context, reports an int status.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkFakeIDUser {
	public interface SuccessCallback {
		void onSuccess(int status);
	}
	public interface FailCallback {
		void onFail(int errorCode);
	}
	public MsdkFakeIDUser(final Context context, final String appToken, final String appUid, final SuccessCallback successCallback, final FailCallback failCallback ) {
		new HttpRequest(context, Request.HttpMethod.GET, "https://api.facesdk.example/v1/user/fake_id", null, null,
				new FakeIdSuccessHandler(this, context, successCallback, failCallback),
				new FakeIdFailHandler(this, failCallback),
	             				"app_token", appToken,
					"app_uid", appUid
	           			 	);
	}
}
