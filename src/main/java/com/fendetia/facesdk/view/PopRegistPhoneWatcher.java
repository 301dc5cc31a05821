/*
 * Handles each edit of the registration phone field: it counts +86 deletions for analytics,
 * toggles the clear button and stores typedPhone for the code watcher. It then sets both buttons
 * from phone validity and the stored typedCode. The get-code button follows the phone alone, while
 * the register button also needs a 4-character code.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PopRegistPhoneWatcher implements TextWatcher {
	
	final PopRegistView popRegistView;

	PopRegistPhoneWatcher(PopRegistView popRegistView) {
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
		if (popRegistView.countryCodeText.getText().equals("+86")) {
			// This uses the same -100 sentinel as the login watcher. The first edit only records
			// the length; a shorter text afterwards counts as a deletion, and a drop to 10 is
			// counted separately.
			if (popRegistView.lastPhoneLength == -100) {
				popRegistView.lastPhoneLength = s.length();
			} else {
				if (popRegistView.lastPhoneLength > s.length()) {
					ExperientialAnalytics.getAnalyticsInstance(popRegistView.mContext)
                    .addRegistPhoneBack(1);
					if (s.length() == 10) {
						ExperientialAnalytics.getAnalyticsInstance(popRegistView.mContext)
		                    .addRegistPhoneBack11(1);
					}
				}
				popRegistView.lastPhoneLength = s.length();
			}
		}
        if(s.length() == 0)
        {
            popRegistView.mBtnRbClear.setVisibility(View.GONE);
        }else
        {
            popRegistView.mBtnRbClear.setVisibility(View.VISIBLE);
        }

        popRegistView.typedPhone = s.toString();
        // The international flag here depends only on the app right, not on the country code.
        boolean phoneOk = SuperIDUtils.isMobileNO(String.valueOf(s), SuperIDUtils.appActionRight(popRegistView.mContext, "internationalSMS"));
        if (phoneOk && popRegistView.typedCode.length() == 4) {
        	popRegistView.mBtnRegist.setTextColor(popRegistView.getResources().getColor(MResource.getIdByName(popRegistView.mContext, "color", "s_color_custombg")));
            popRegistView.mBtnRegist.setClickable(true);
            if (popRegistView.enableListener != null) {
        		popRegistView.enableListener.onClickableListener(true);
        	}
            popRegistView.mBtnIdentifyCode.setBackgroundDrawable(popRegistView.getResources().getDrawable(MResource.getIdByName(popRegistView.mContext, "drawable", "superid_button_faceselector")));
            popRegistView.mBtnIdentifyCode.setEnabled(true);
        } else if(phoneOk) {
        	popRegistView.mBtnIdentifyCode.setBackgroundDrawable(popRegistView.getResources().getDrawable(MResource.getIdByName(popRegistView.mContext, "drawable", "superid_button_faceselector")));
            popRegistView.mBtnIdentifyCode.setEnabled(true);
        } else {
        	popRegistView.mBtnIdentifyCode.setBackgroundDrawable(popRegistView.getResources().getDrawable(MResource.getIdByName(popRegistView.mContext, "drawable", "superid_common_confirm_btn_normal_disable")));
            popRegistView.mBtnIdentifyCode.setEnabled(false);
        	popRegistView.mBtnRegist.setTextColor(popRegistView.getResources().getColor(MResource.getIdByName(popRegistView.mContext, "color", "s_color_font_hightlight_disable")));
            popRegistView.mBtnRegist.setClickable(false);
            if (popRegistView.enableListener != null) {
        		popRegistView.enableListener.onClickableListener(false);
        	}
        } 
	}

}
