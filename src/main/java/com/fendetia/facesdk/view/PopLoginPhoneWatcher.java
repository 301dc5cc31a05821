/*
 * Reacts to each edit of the login phone field. Under the +86 country code it counts deletions in
 * analytics. It shows the clear button only when text is present, and enables the login button and
 * notifies enableListener when the number validates.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PopLoginPhoneWatcher implements TextWatcher {
	
	final PopLoginView popLoginView;
	
	PopLoginPhoneWatcher(PopLoginView popLoginView) {
		super();
		this.popLoginView = popLoginView;
	}
	
	/**
	 * Under +86 international numbers are not accepted; for any other code, acceptance depends on
	 * the app's internationalSMS right.
	 */
	private boolean isInternationalSmsEnabled() {
		return popLoginView.countryCodeText.getText().equals("+86") ? 
				false : SuperIDUtils.appActionRight(popLoginView.mContext, "internationalSMS");
	}
	
	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    	if (popLoginView.countryCodeText.getText().equals("+86")) {
    		// -100 means no length has been recorded yet, so the first edit only records it. After
    		// that, a shorter text counts as a deletion, and shortening to 10 characters, e.g.
    		// from an 11-digit number, is counted separately.
    		if (popLoginView.lastPhoneLength == -100) {
    			popLoginView.lastPhoneLength = s.length();
    		} else {
    			if (popLoginView.lastPhoneLength > s.length()) {
    				ExperientialAnalytics.getAnalyticsInstance(popLoginView.mContext)
                    .addLoginPhoneBack(1);
    				if (s.length() == 10) {
    					ExperientialAnalytics.getAnalyticsInstance(popLoginView.mContext)
	                    .addLoginPhoneBack11(1);
    				}
    			}
    			popLoginView.lastPhoneLength = s.length();
    		}
    	}
        if(s.length() == 0) {
        	popLoginView.clearButton.setVisibility(View.GONE);
        } else {
        	popLoginView.clearButton.setVisibility(View.VISIBLE);
        }
        // Each branch sets the button color, clickability and the listener callback together, so
        // the three stay in step.
        if (SuperIDUtils.isMobileNO(String.valueOf(s), isInternationalSmsEnabled())) {
        	popLoginView.loginButton.setTextColor(popLoginView.getResources().getColor(MResource.getIdByName(popLoginView.mContext, "color", "s_color_custombg")));
        	popLoginView.loginButton.setClickable(true);
        	if (popLoginView.enableListener != null) {
        		popLoginView.enableListener.onClickableListener(true);
        	}
        } else {
        	popLoginView.loginButton.setTextColor(popLoginView.getResources().getColor(MResource.getIdByName(popLoginView.mContext, "color", "s_color_font_hightlight_disable")));
        	popLoginView.loginButton.setClickable(false);
        	if (popLoginView.enableListener != null) {
        		popLoginView.enableListener.onClickableListener(false);
        	}
        }
    }  
}
