/*
 * Turns the keyboard's Done action into a login action, passing 0 and the login button to
 * enableListener.
 */
package com.fendetia.facesdk.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PopLoginEditorActionListener implements TextView.OnEditorActionListener {
	
	final PopLoginView popLoginView;
	
	PopLoginEditorActionListener(PopLoginView popLoginView) {
		super();
		this.popLoginView = popLoginView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionid, KeyEvent event) {
		// Returns true only when a listener handled it; otherwise the editor's default Done
		// handling runs.
		boolean bConsume = false;
		if(actionid == EditorInfo.IME_ACTION_DONE && popLoginView.loginButton.isClickable()) {
			if (popLoginView.enableListener != null) {
				popLoginView.enableListener.onClickActionDone(0, popLoginView.loginButton);
				bConsume = true;
			}
		}
		return bConsume;
    }
}
