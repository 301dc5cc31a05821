/*
 * Same as FaceDetectAuthSureTask but without the button label: it shows loading and checks the
 * account unless the activity is finishing.
 */
package com.fendetia.facesdk.activity;

class FaceDetectAuthTask implements Runnable {
	final Aty_FaceDetect detect;
	final String account;
	FaceDetectAuthTask(Aty_FaceDetect d,String a){detect=d;account=a;}
	@Override
	public void run() {
		if (!detect.isFinishing()) {
			detect.mLoadingView.showLoading("");
			detect.presenter.isUserAuth(account,null);
		}
	}
}
