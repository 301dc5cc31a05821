/*
 * Passes the response's data object to doFacesCallBack. optJSONObject yields null when data is
 * missing or is not an object.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareSuccessCallback implements
		MsdkGroupCompare.SuccessCallback {
	final GroupCompareFaceCallback faceCallback;
	GroupCompareSuccessCallback(GroupCompareFaceCallback fc){faceCallback = fc;}
	@Override
	public void onSuccess(JSONObject result) {
		faceCallback.compare.doFacesCallBack(result.optJSONObject("data"));
	}
}
