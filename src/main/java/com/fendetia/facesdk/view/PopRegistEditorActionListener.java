/*
 * Maps the keyboard's Done action on the registration form to enableListener.onClickActionDone
 * with 1 and the register button, but only while that button is clickable.
 */
package com.fendetia.facesdk.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PopRegistEditorActionListener implements TextView.OnEditorActionListener {
	
	final PopRegistView popRegistView;
	
	PopRegistEditorActionListener(PopRegistView popRegistView) {
		super();
		this.popRegistView = popRegistView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionid, KeyEvent event) {
		// false lets the editor apply its default Done behaviour when nothing handled the action.
		boolean bConsume = false;
		if(actionid == EditorInfo.IME_ACTION_DONE && popRegistView.mBtnRegist.isClickable()) {
			if (popRegistView.enableListener != null) {
				popRegistView.enableListener.onClickActionDone(1, popRegistView.mBtnRegist);
				bConsume = true;
			}
		}
		return bConsume;
    }

}
