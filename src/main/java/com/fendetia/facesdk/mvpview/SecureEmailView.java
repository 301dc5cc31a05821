/*
 * Holds the calls the presenter makes to show progress, report a sent secure email, and show
 * whether an address is set.
 */
package com.fendetia.facesdk.mvpview;

/**
 * Contract between the secure-email screen and SecureEMailPresenter.
 */
public interface SecureEmailView {

	void showLoading(String msg);

	/**
	 * The flag is read as in AuthView's hideLoading.
	 */
	void hideLoading(boolean afterResult);

	void sendSecureEmailSuccess(String email);

	void setLlSercureVisibility(int visibility);

	void setSecureEMailText(String mail);

	void showHasSetView(String email);

	void showNotSetView();

}
