/*
 * Drives a registration form that takes a phone number and an SMS verification code. The
 * constructor inflates the layout by resource name, finds its views and attaches watchers to both
 * inputs. Callers then pick noPhoneShow, which gives an editable phone field with a country code,
 * or hasPhoneShow, which shows a fixed phone as a hint. The other public methods move the
 * send-code button through its states (ready, requesting, counting down, resend) and lock or
 * reopen the code input and register button, passing the enabled state on to an optional
 * BtnEnableListener.
 */
package com.fendetia.facesdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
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
import com.fendetia.facesdk.viewmodel.SmsContent;

public class PopRegistView extends RelativeLayout {
	private TextView countryText;
	EditText phoneEditText;
	private EditText codeEditText;
	TextView countryCodeText;
	protected Button mBtnRegist;
	protected Button mBtnIdentifyCode;
	private TextView phoneHintText;
	Context mContext;
	protected Button mBtnRbClear;
	private TextView countryTitleText;
	public String typedPhone = "";
	public String typedCode = "";
	private SmsContent smsObserver; // sms observer
	/**
	 * Optional; every call on it is guarded by a null check, so the form works without one.
	 */
	BtnEnableListener enableListener; // callback
	/**
	 * Created on the constructing thread's looper and handed to the SMS observer.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Both length fields start at -100, which no real text length can equal.
	 */
	int lastPhoneLength = -100;
	int lastCodeLength = -100;
	boolean sIsPhoneNull;// whether phone number is null
	
	public PopRegistView(Context context) {
		this(context, null);
	}

	public PopRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// Attaching the inflated layout to this view is what lets the findViewById calls below
		// find its children; every id is resolved by name at run time through MResource.
		LayoutInflater.from(context).inflate(
				MResource.getIdByName(context, "layout",
						"superid_pop_faceregist"), this, true);

		countryTitleText = (TextView) findViewById(MResource.getIdByName(
				context, "id", "rcountrytitle"));
		countryText = (TextView) findViewById(MResource.getIdByName(context,
				"id", "rcountry"));
		countryCodeText = (TextView) findViewById(MResource.getIdByName(
				context, "id", "rcountrycode"));
		phoneEditText = (EditText) findViewById(MResource.getIdByName(context,
				"id", "ed_rbphone"));
		phoneHintText = (TextView) findViewById(MResource.getIdByName(context,
				"id", "t_rphone"));
		mBtnRbClear = (Button) findViewById(MResource.getIdByName(context,
				"id", "edit_rbclear"));
		codeEditText = (EditText) findViewById(MResource.getIdByName(context,
				"id", "ed_code"));
		mBtnRegist = (Button) findViewById(MResource.getIdByName(context, "id",
				"btn_rreg"));
		mBtnIdentifyCode = (Button) findViewById(MResource.getIdByName(context,
				"id", "btn_code"));

		// Called only after all view fields are set, since the watchers are given this view.
		registerListeners();
	}
	
	/***
	 * set input listeners
	 * */
	private void registerListeners() {
		// watch the phone number input
		phoneEditText.addTextChangedListener(new PopRegistPhoneWatcher(this));

		// register the sms authentication code watcher
		codeEditText.addTextChangedListener(new PopRegistCodeWatcher(this));
		
		// handle the editor action of the code input
		codeEditText.setOnEditorActionListener(new PopRegistEditorActionListener(this));
		
	}
	
	/**
	 * disable the register button click
	 */
	private void disableRegistButton() {
		// setClickable(false) only stops clicks and leaves the button enabled, unlike btnRegShow,
		// which calls setEnabled(false).
		mBtnRegist.setClickable(false);
		mBtnRegist.setTextColor(getResources().getColor(
				MResource.getIdByName(mContext, "color",
						"s_color_font_hightlight_disable")));
		if (enableListener != null)
			enableListener.onClickableListener(false);
	}

	/**
	 * Puts the send-code button into its disabled look and focuses the code input, ready for the
	 * code to be typed.
	 */
	public void btnRecodeShow() {
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_common_confirm_btn_normal_disable")));
		codeEditText.setFocusable(true);
		codeEditText.requestFocus();
	}

	/**
	 * Locks the code input and register button and hides the keyboard while registration runs;
	 * missUserFace and phoneCodeError undo this.
	 */
	public void btnRegShow() {
		mBtnRegist.setEnabled(false);
		codeEditText.setEnabled(false);
		SuperIDUtils.showKeyBoard(false, codeEditText, mContext);
		if (enableListener != null)
			enableListener.setEnable(false);
	}

	public void countryCodeSetText(String country, String countryCode) {
		countryText.setText(country);
		// Only the code gets the plus sign, so "86" shows as "+86".
		countryCodeText.setText("+" + countryCode);
	}

	public String edCode() {
		return codeEditText.getText().toString();
	}

	public void edphoneSetText(String phone) {
		phoneEditText.setText(phone);
	}

	/**
	 * has a cell phone
	 * 
	 * */
	public void hasPhoneShow(String phone) {
		countryTitleText.setVisibility(GONE);
		countryText.setVisibility(GONE);
		countryCodeText.setVisibility(GONE);
		phoneHintText.setVisibility(VISIBLE);
		phoneEditText.setVisibility(GONE);
		// Shows "+" followed by the first two entries that resolveStringPhone returns for the
		// phone.
		phoneHintText.setText("+"
				+ SuperIDUtils.resolveStringPhone(phone)[0]
				+ SuperIDUtils.resolveStringPhone(phone)[1]);
		codeEditText.setFocusable(true);
		codeEditText.setFocusableInTouchMode(true);

		codeEditText.requestFocus();
		mBtnRbClear.setVisibility(GONE);
		SuperIDUtils.showKeyBoard(true, codeEditText, mContext);
		// Leaves the register button unclickable with the disabled colour and reports false to the
		// listener.
		disableRegistButton();

	}

	public void hideRbedKeyBoard() {
		SuperIDUtils.showKeyBoard(false, phoneEditText, mContext);
	}

	/*
	 * disable the identify code button
	 */
	public void identifyCodeSetUnable() {
		mBtnIdentifyCode.setEnabled(false);
	}

	/**
	 * initialize the verification code content
	 * */
	public void initIdentifyCode(Activity activity) {

		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
				"superid_action_sendcode"));

		// The SMS observer exists only with READ_SMS; setSMSBtnStarTime, setSMSNetStarTime and
		// unregistContent use smsObserver only when it was made here.
		if (SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS)) {
			smsObserver = new SmsContent(activity, mHandler, codeEditText);
			Uri uri = Uri.parse("content://sms/");
			activity.getContentResolver().registerContentObserver(uri,
					true, smsObserver);
		}
			
	}

	/**
	 * reset the code input and put the phone number back
	 * */

	public void missUserFace(String phone) {
		codeEditText.setText("");
		phoneEditText.setText(phone);
		// Puts the cursor at the end of the restored number; phone must not be null.
		phoneEditText.setSelection(phone.length());
		mBtnRegist.setEnabled(true);
		codeEditText.setEnabled(true);
		if (enableListener != null)
			enableListener.setEnable(true);
	}

	/*
	 * no cell phone number
	 */
	public void noPhoneShow() {
		// Without the internationalSMS right, the country views are hidden and the code is fixed
		// at "+86". Otherwise the country comes from the MCC lookup, using entry 1 as the name and
		// entry 3 as the dialling code, with China and "+86" used when the lookup returns null.
		if (!SuperIDUtils.appActionRight(mContext,
				"internationalSMS")) {
			countryText.setVisibility(GONE);
			countryTitleText.setVisibility(GONE);
			countryCodeText.setText("+86");
		} else {
			countryTitleText.setVisibility(VISIBLE);
			countryText.setVisibility(VISIBLE);
			countryCodeText.setVisibility(VISIBLE);
			if (GetCountryData.getCountryByMCC(mContext,
					SuperIDUtils.getMCC(mContext)) != null) {
				countryText.setText(GetCountryData.getCountryByMCC(mContext,
						SuperIDUtils.getMCC(mContext))[1]);
				countryCodeText.setText("+"
						+ GetCountryData.getCountryByMCC(mContext,
								SuperIDUtils.getMCC(mContext))[3]);
			} else {
				countryText.setText(MResource.getIdByName(mContext, "string",
						"superid_china"));
				countryCodeText.setText("+86");
			}

		}
		// Compares the CharSequence from getText with a String; prefilling from getPhoneFromSim
		// only happens when this returns true.
		if (countryCodeText.getText().equals("+86")) {
			phoneEditText.setText(SuperIDUtils.getPhoneFromSim(mContext));
			// Counts the SIM prefill in analytics only when it produced a non-empty number.
			if (!SuperIDUtils.getPhoneFromSim(mContext).equals(""))
				ExperientialAnalytics.getAnalyticsInstance(mContext)
						.addIsPhoneFromSim(1);
		}
		phoneHintText.setVisibility(GONE);
		phoneEditText.setVisibility(VISIBLE);
		// With no number, whether prefilled or not, the send-code button starts disabled.
		if (phoneEditText.getText().length() == 0) {
			mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
					MResource.getIdByName(
							mContext,
							"drawable",
							"superid_common_confirm_btn_normal_disable")));
			mBtnIdentifyCode.setEnabled(false);
		}

		phoneEditText.setFocusable(true);
		phoneEditText.setFocusableInTouchMode(true);
		phoneEditText.requestFocus();
		SuperIDUtils.showKeyBoard(true, phoneEditText, mContext);
		disableRegistButton();

	}

	/**
	 * Reopens and empties the code input and re-enables register so a new code can be entered.
	 */
	public void phoneCodeError() {
		mBtnRegist.setEnabled(true);
		codeEditText.setEnabled(true);
		codeEditText.setText("");
		if (enableListener != null)
			enableListener.setEnable(true);
	}

	public boolean rbedphoneVisible() {
		// True only for VISIBLE; INVISIBLE and GONE both give false.
		if (phoneEditText.getVisibility() == VISIBLE)
			return true;
		else
			return false;
	}

	public boolean rcountrycodeVisible() {
		if (countryCodeText.getVisibility() == VISIBLE)
			return true;
		else
			return false;
	}

	/*
	 * sending the button request verification code
	 */
	public void requestCode() {
		// Disables send-code and switches its text to the sending string while the request runs.
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_common_confirm_btn_normal_disable")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
				"superid_action_sendcodeing"));
	}

	public void setListener(BtnEnableListener enableListener) {
		this.enableListener = enableListener;
	}

	/*
	 * mark the start time of the send code button on the sms observer
	 */
	public void setSMSBtnStarTime() {
		if (smsObserver != null) {
			smsObserver.setSMSBtnStarTime();
		}

	}

	/*
	 * mark the start time of the network request on the sms observer
	 */
	public void setSMSNetStarTime() {
		if (smsObserver != null) {
			smsObserver.setSMSNetStarTime();
		}
	}

	public void setsIsPhoneNull(boolean sIsPhoneNull) {
		this.sIsPhoneNull = sIsPhoneNull;
	}

	public String subPhone() {
		// Joins the shown country code, including its plus sign, with the typed number through
		// SuperIDUtils.
		return SuperIDUtils.subStringPhone(countryCodeText.getText().toString(), phoneEditText.getText().toString());
	}

	/**
	 * Ends the countdown: send-code is enabled again and shows the resend text.
	 */
	public void timeLessThan0() {
		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
				"superid_aciton_resend"));
	}

	/**
	 * Changes only the button's look and text, not its enabled state; for example, time 42 shows
	 * the codesend string followed by " (42)s".
	 */
	public void timeMoreThan0(int time) {
		mBtnIdentifyCode
				.setBackgroundDrawable(getResources().getDrawable(
						MResource
								.getIdByName(
										mContext,
										"drawable",
										"superid_common_confirm_btn_normal_unclickable")));
		mBtnIdentifyCode.setText(mContext.getString(MResource.getIdByName(
				mContext, "string", "superid_action_codesend"))
				+ " "
				+ "("
				+ time
				+ ")s");
	}

	public void unregistContent() {
		if (smsObserver != null) {
			mContext.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}
}
