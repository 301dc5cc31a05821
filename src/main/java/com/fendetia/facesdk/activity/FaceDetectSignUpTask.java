package com.fendetia.facesdk.activity;

/**
 * Signs up with the given phone and auth code unless the activity is finishing.
 */
class FaceDetectSignUpTask implements Runnable {
	final Aty_FaceDetect detect;
	final String phone;
	final String authCode;
	FaceDetectSignUpTask(Aty_FaceDetect d,String a,String p){detect = d;phone=a;authCode=p;}
	@Override
	public void run() {
		if (!detect.isFinishing()) {
			detect.presenter.signUp(phone,authCode);
		}
	}
}
