package com.fendetia.facesdk.mvpview;

import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

/**
 * Contract between the face-attributes screen and NormalFaceDetectPresenter.
 */
public interface NormalFaceDetectView {

	File getFile();

	LoadingView getLoadingView();

	/**
	 * The token is kept on the view side; the presenter reads and replaces it through this pair.
	 */
	String getAppToken();

	void setAppToken(String appToken);

	/**
	 * Shows a result text with the given drawable id (LoadingView.mResAlertSuccessImg/FailImg).
	 */
	void showLoadingNext(String loadingTxt, int imgResId);

}
