package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox once a code has been asked for, and fills the code field with the
 * 4-digit code of the first message that arrives after the request.
 */
public class SmsContent extends ContentObserver {

	/**
	 * Exactly four digits with no digit on either side, so "code 1234." matches but "12345" and
	 * "123" do not; only the first such run in a body is used.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

	private final Activity activity;
	private final EditText codeEditText;
	/**
	 * When the send-code button was tapped and when the server accepted the request; 0 = not yet.
	 */
	private long btnStartTime;
	private long netStartTime;

	public SmsContent(Activity activity, Handler handler, EditText codeEditText) {
		super(handler);
		this.activity = activity;
		this.codeEditText = codeEditText;
	}

	public void setSMSBtnStarTime() {
		btnStartTime = System.currentTimeMillis();
		netStartTime = 0;
	}

	public void setSMSNetStarTime() {
		netStartTime = System.currentTimeMillis();
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// The tap time wins when both are set; the server time is only the lower bound when no tap
		// was recorded.
		long since = btnStartTime != 0 ? btnStartTime : netStartTime;
		// No code has been requested, so no message can be ours.
		if (since == 0) {
			return;
		}
		Cursor cursor = null;
		try {
			// Only messages newer than the request are asked for, newest first, and only the first
			// row is read, so a later message replaces an earlier one.
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body", "date" }, "date > ?",
					new String[] { String.valueOf(since) }, "date desc");
			if (cursor == null || !cursor.moveToFirst()) {
				return;
			}
			Matcher matcher = CODE.matcher(cursor.getString(cursor.getColumnIndexOrThrow("body")));
			if (!matcher.find()) {
				return;
			}
			codeEditText.setText(matcher.group());
			// Moves the cursor to the end of the filled-in code.
			codeEditText.setSelection(codeEditText.getText().length());
			long now = System.currentTimeMillis();
			ExperientialAnalytics analytics = ExperientialAnalytics.getAnalyticsInstance(activity);
			if (btnStartTime != 0) {
				analytics.addSMSBtnTime(now - btnStartTime);
			}
			if (netStartTime != 0) {
				analytics.addSMSNetTime(now - netStartTime);
			}
			// One code per request.
			btnStartTime = 0;
			netStartTime = 0;
		} catch (RuntimeException e) {
			// No readable SMS provider here.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
