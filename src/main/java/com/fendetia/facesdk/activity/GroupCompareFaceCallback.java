/*
 * Runs when a face is found during group comparison. It fetches face data, clears the detection
 * flag and hides the preview. It then sends face.jpg, the cached app token, the group id and the
 * source app id to MsdkGroupCompare, whose result arrives through the success or fail callback.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGroupCompare;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

class GroupCompareFaceCallback implements FaceRegistView.IFaceCallback {
	final Aty_BaseGroupCompare compare;
	GroupCompareFaceCallback(Aty_BaseGroupCompare c){compare = c;}
	@Override
	public void faceCallback() {//已经检测到人脸时回调
		compare.requestFacesData();
		// Clearing mIsFaceDete stops GroupCompareTimeoutTask from later reporting failure 129.
		compare.mIsFaceDete = false;
		compare.mSurfaceView.setVisibility(View.INVISIBLE);
		File file;
		file = new File(SDKConfig.PICPATH + "/face.jpg");

		// The MsdkGroupCompare object is not kept; only its two callbacks carry the result back.
		new MsdkGroupCompare(compare, Cache.getCached(compare.mContext, "app_token"),
				compare.group_id, compare.source_app_id,
				file, new GroupCompareSuccessCallback(this), new GroupCompareFailCallback(this));
	}
}
