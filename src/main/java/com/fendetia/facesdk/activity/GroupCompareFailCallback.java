/*
 * Passes the response's error_code to doFacesCallBackFail. optInt gives 0 when the key is absent
 * or is not a number.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareFailCallback implements MsdkGroupCompare.FailCallback {
	final GroupCompareFaceCallback faceCallback;
	GroupCompareFailCallback(GroupCompareFaceCallback fc){faceCallback = fc;}
	@Override
	public void onFail(JSONObject error) {
		faceCallback.compare.doFacesCallBackFail(error.optInt("error_code"));
	}



}
