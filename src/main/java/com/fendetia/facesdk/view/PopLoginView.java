/*
 * Phone-number login form. The constructor inflates superid_pop_facelogin into this layout, finds
 * its views by resource name, hooks a text watcher and an editor-action listener to the phone
 * field, and starts with the login button unclickable and in the disabled colour. countryCode
 * chooses the dialling prefix and, for +86, may prefill the number from the SIM; setCountryCode
 * replaces the prefix after a picker choice. formatPhone joins the shown prefix with the typed
 * number, and the enable methods switch the field and both buttons together while passing the same
 * flag to the registered BtnEnableListener.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.viewmodel.GetCountryData;

/**
 * Phone login form, the sibling of PopRegistView; inflated from superid_pop_facelogin, whose ids
 * are looked up by name below.
 */
public class PopLoginView extends RelativeLayout {
	private TextView countryTitleText;
	private TextView countryText;
	/**
	 * Holds the prefix with its leading "+", e.g. "+86"; formatPhone and the +86 check in
	 * countryCode both read it as text.
	 */
	TextView countryCodeText;
	private EditText phoneEditText;
	Button clearButton;
	Button loginButton;
	Context mContext;
	BtnEnableListener enableListener; // callback
	/**
	 * Last phone length seen by PopLoginPhoneWatcher; -100 until the first change.
	 */
	int lastPhoneLength = -100;

	public PopLoginView(Context context) {
		this(context, null);
	}

	public PopLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// Inflating with attachToRoot true makes the layout's views children of this view, so the
		// findViewById lookups below must come after it.
		LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout",
						"superid_pop_facelogin"), this, true);

		countryTitleText = (TextView) findViewById(MResource.getIdByName(
				context, "id", "lcountrytitle"));
		countryText = (TextView) findViewById(MResource.getIdByName(context,
				"id", "lcountry"));
		countryCodeText = (TextView) findViewById(MResource.getIdByName(
				context, "id", "lcountrycode"));
		phoneEditText = (EditText) findViewById(MResource.getIdByName(context,
				"id", "ed_lphone"));
		clearButton = (Button) findViewById(MResource.getIdByName(context,
				"id", "edit_lclear"));
		loginButton = (Button) findViewById(MResource.getIdByName(context, "id",
				"btn_llogin"));

		phoneEditText.addTextChangedListener(new PopLoginPhoneWatcher(this));
		phoneEditText.setOnEditorActionListener(new PopLoginEditorActionListener(this));
		// Login stays blocked until the phone watcher sees a valid number.
		loginButton.setClickable(false);
		// The colour resource is found by name, so the text looks disabled to match the
		// unclickable state set above.
		loginButton.setTextColor(getResources().getColor(
				MResource.getIdByName(mContext, "color",
						"s_color_font_hightlight_disable")));
	}

	public void btnSetText(int resId) {
		loginButton.setText(resId);
	}

	/**
	 * Shows the country part as PopRegistView.noPhoneShow does: without the internationalSMS right
	 * the prefix is fixed to +86, otherwise it follows the SIM's MCC. For +86 the phone is
	 * prefilled from the SIM.
	 */
	public void countryCode() {
		// Without the right, the country name and its title are hidden and the prefix is fixed;
		// countryCodeText keeps whatever visibility the layout gave it.
		if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
			countryText.setVisibility(GONE);
			countryTitleText.setVisibility(GONE);
			countryCodeText.setText("+86");
		} else {
			countryTitleText.setVisibility(VISIBLE);
			countryText.setVisibility(VISIBLE);
			countryCodeText.setVisibility(VISIBLE);
			// Looks up the record for the SIM's MCC; [1] is the name and [3] the code without "+",
			// so MCC "460" shows China and "+86".
			String[] country = GetCountryData.getCountryByMCC(mContext,
					SuperIDUtils.getMCC(mContext));
			if (country != null) {
				countryText.setText(country[1]);
				countryCodeText.setText("+" + country[3]);
			} else {
				// An MCC not in the table falls back to China and +86.
				countryText.setText(MResource.getIdByName(mContext, "string",
						"superid_china"));
				countryCodeText.setText("+86");
			}
		}
		// Runs after both branches, so the prefill happens for the fixed prefix, a China MCC and
		// the unknown-MCC fallback alike; any other country leaves the phone field as it was.
		if (countryCodeText.getText().toString().equals("+86")) {
			String simPhone = SuperIDUtils.getPhoneFromSim(mContext);
			edphoneSetText(simPhone);
			// The analytics counter rises only when the SIM gave a non-empty number; an empty one
			// still replaces the field text through edphoneSetText.
			if (!simPhone.equals(""))
				ExperientialAnalytics.getAnalyticsInstance(mContext)
						.addIsPhoneFromSim(1);
		}
	}

	public void edphoneSetText(String phone) {
		phoneEditText.setText(phone);
		// Puts the caret after the new text, so typing continues at the end of a prefilled number.
		phoneEditText.setSelection(phoneEditText.getText().length());
	}

	/**
	 * The stored phone: the shown prefix, including its "+", with the typed number.
	 */
	public String formatPhone() {
		return SuperIDUtils.subStringPhone(countryCodeText.getText().toString(),
				phoneEditText.getText().toString());
	}

	public void hideKeyBoard() {
		SuperIDUtils.showKeyBoard(false, phoneEditText, mContext);
	}

	public void initShow() {
		// Enables the widgets before focusing, since wigetUnable may have disabled the phone field
		// that is about to get focus.
		wigetEnable();
		phoneEditText.setFocusable(true);
		phoneEditText.setFocusableInTouchMode(true);
		phoneEditText.requestFocus();
	}

	/**
	 * Example: ("China", "86") shows China and "+86".
	 */
	public void setCountryCode(String country, String countryCode) {
		countryText.setText(country);
		// countryCode comes without the plus sign.
		countryCodeText.setText("+" + countryCode);
	}

	public void setListener(BtnEnableListener enableListener) {
		this.enableListener = enableListener;
	}

	public void showKeyBoard() {
		SuperIDUtils.showKeyBoard(true, phoneEditText, mContext);
	}

	public void wigetEnable() {
		setWigetEnabled(true);
	}

	public void wigetUnable() {
		setWigetEnabled(false);
	}

	/**
	 * The one place that toggles the phone field, the login button and the clear button together
	 * and hands the same flag to the listener when one is set; wigetEnable and wigetUnable only
	 * choose true or false.
	 */
	private void setWigetEnabled(boolean enabled) {
		phoneEditText.setEnabled(enabled);
		loginButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		if (enableListener != null)
			enableListener.setEnable(enabled);
	}
}
