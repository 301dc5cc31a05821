/*
 * Shows the name field's clear button only while there is text, and trims the name to a weighted
 * length of 20.
 */
package com.fendetia.facesdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameLengthWatcher implements TextWatcher {
	final Aty_EditUserinfo userinfo;
	NameLengthWatcher(Aty_EditUserinfo u) {
		userinfo = u;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			userinfo.clearNameButton.setVisibility(View.GONE);
		} else {
			userinfo.clearNameButton.setVisibility(View.VISIBLE);
		}
		int characterCount = 0;
		for (int i = 0;i < s.length();i++){
			String str = s.toString().substring(i,i+1);
			if (str.matches("[\u4e00-\u9fa5]")){
				characterCount += 2;
			}else{
				characterCount += 1;
			}
			if (characterCount > 20){
				// Deleting shortens s, which ends the loop. Editing inside afterTextChanged also
				// calls this watcher again on the shortened text.
				s.delete(i, s.length());
			}
		}
	}
}
