package com.fendetia.facesdk.common;

import android.view.View;

/**
 * Lets the login and register pop-up views tell their activity about the keyboard "done" action
 * and whether their buttons may be used.
 */
public interface BtnEnableListener {
	/**
	 * @param type 0 from the login view, 1 from the register view
	 */
	void onClickActionDone(int type, View view);

	/**
	 * Whether the entered phone (and code) make the main button clickable.
	 */
	void onClickableListener(boolean clickable);

	void setEnable(boolean enable);
}
