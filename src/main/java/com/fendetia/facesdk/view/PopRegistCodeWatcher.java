/*
 * Watches the registration code field, logging deletions to analytics and enabling the register
 * button once a 4-character code and a valid phone are present. It stores typedCode so the phone
 * watcher can apply the same rule from its side.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PopRegistCodeWatcher implements TextWatcher {

	final PopRegistView popRegistView;
	
	PopRegistCodeWatcher(PopRegistView popRegistView) {
		super();
		this.popRegistView = popRegistView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// -100 marks that no previous length exists. A drop to 3 characters, one short of a full
		// code, is counted on its own.
		if (popRegistView.lastCodeLength == -100) {
			popRegistView.lastCodeLength = s.length();
		} else {
			if (popRegistView.lastCodeLength > s.length()) {
				ExperientialAnalytics.getAnalyticsInstance(popRegistView.mContext)
                .addCodeBack(1);
				if (s.length() == 3) {
					ExperientialAnalytics.getAnalyticsInstance(popRegistView.mContext)
	                    .addCodeBack4(1);
				}
			}
			popRegistView.lastCodeLength = s.length();
		}
        popRegistView.typedCode = s.toString();
        boolean phoneOk;
        // When sIsPhoneNull is set, the phone passes if either the field text or typedPhone
        // validates; otherwise the phone is taken as given. The international flag comes straight
        // from the app right, with no country-code check.
        if (popRegistView.sIsPhoneNull) {
            phoneOk = SuperIDUtils.isMobileNO(popRegistView.phoneEditText.getText().toString(), SuperIDUtils.appActionRight(popRegistView.mContext, "internationalSMS"))?true:SuperIDUtils.isMobileNO(popRegistView.typedPhone, SuperIDUtils.appActionRight(popRegistView.mContext, "internationalSMS"));
        } else {
            phoneOk = true;
        }
        if (s.length() == 4 && phoneOk) { 
        	popRegistView.mBtnRegist.setTextColor(popRegistView.getResources().getColor(MResource.getIdByName(popRegistView.mContext, "color", "s_color_custombg")));
            popRegistView.mBtnRegist.setClickable(true);
            if (popRegistView.enableListener != null) {
        		popRegistView.enableListener.onClickableListener(true);
        	}
        } else {
        	popRegistView.mBtnRegist.setTextColor(popRegistView.getResources().getColor(MResource.getIdByName(popRegistView.mContext, "color", "s_color_font_hightlight_disable")));
            popRegistView.mBtnRegist.setClickable(false);
            if (popRegistView.enableListener != null) {
        		popRegistView.enableListener.onClickableListener(false);
        	}
        }
	}
	
}
