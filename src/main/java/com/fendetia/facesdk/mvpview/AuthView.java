package com.fendetia.facesdk.mvpview;

/**
 * Contract between the authorization screen and AuthPresenter.
 */
public interface AuthView {

	void showLoading(String msg);

	/**
	 * True lets the view step back from a shown result before hiding; false hides at once.
	 */
	void hideLoading(boolean afterResult);

}
