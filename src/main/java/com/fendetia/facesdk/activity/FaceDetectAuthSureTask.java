/*
 * Posted step that relabels the login button, shows the loading view and asks the presenter
 * whether the account is authorised. It does nothing once the activity is finishing.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

class FaceDetectAuthSureTask implements Runnable {
	final Aty_FaceDetect detect;
	final String account;
	FaceDetectAuthSureTask(Aty_FaceDetect d,String a){detect=d;account=a;}
	@Override
	public void run() {
		if (!detect.isFinishing()) {
			detect.loginView.btnSetText(MResource.getIdByName(detect.mContext, "string", "superid_action_sure"));
			detect.mLoadingView.showLoading("");
			detect.presenter.isUserAuth(account,null);
		}
	}
}
