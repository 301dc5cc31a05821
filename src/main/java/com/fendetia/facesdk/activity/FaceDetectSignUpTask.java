package com.fendetia.facesdk.activity;

/**
 * Signs up with the given account and password unless the activity is finishing.
 */
class FaceDetectSignUpTask implements Runnable {
	final Aty_FaceDetect detect;
	final String account;
	final String password;
	FaceDetectSignUpTask(Aty_FaceDetect d,String a,String p){detect = d;account=a;password=p;}
	@Override
	public void run() {
		if (!detect.isFinishing()) {
			detect.presenter.signUp(account,password);
		}
	}
}
