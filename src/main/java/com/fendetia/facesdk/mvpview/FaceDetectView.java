/*
 * Declares what a face-detection screen offers to the code that drives it: showing and hiding
 * loading or result states, switching between guide screens and the login and register popups,
 * restarting detection, and passing a result code or Intent back before finishing. Implementers
 * also expose state that the driving code reads back, such as the current action, the verify
 * count, the captured File, the unfreeze phone and the business flag.
 */
package com.fendetia.facesdk.mvpview;

import android.content.Intent;
import android.view.View;

import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;

public interface FaceDetectView {

	void showFakeIdTimer(int secondsLeft);
	void setResultCode(int resultCode);
	int getCurrentAction();
	/**
	 * Takes both a code and an Intent, where setResultCode takes only the code, so this is the
	 * call to use when data must go back with the result.
	 */
	void setResultData(int resultCode, Intent intent);

	LoadingView getLoadingView();
	void finish();

	void setTitleText(int titleText);

	PopLoginView getLoginView();

	void showLoading(String loadingTxt);

	/**
	 * Shows a result: the text beside the drawable imgResId.
	 */
	void showLoadingNext(String loadingTxt, int imgResId);

	/**
	 * afterResult true leaves a shown result up briefly before hiding; false hides at once.
	 */
	void hideLoading(boolean afterResult);

	int getmVerifyCount();

	void showRegisterView();

	boolean isPhoneNull();

	PopRegistView getRegisterView();

	void viewFaceDetection();

	void reDetect();

	void showGuideFakeId();

	String getUnfreezePhone();

	void showGuideError(String phone);

	void showGuideLock(String phone);

	String getIsBusiness();

	void showGuideRebind(String phone);

	void showGuideStart();

	void reFaceDetectView(String phone, String authCode);

	void showLoginView();

	void showRegistView(String phone);

	File getFile();

	View getViewContain();

	void identifyCode();

}
