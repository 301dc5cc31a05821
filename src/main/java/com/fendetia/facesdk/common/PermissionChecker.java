/*
 * Runtime permission gate for a requested permission plus external storage write access. When a
 * permission is missing, checkPermission requests it and returns false, and the caller then waits
 * for onRequestPermissionsResult with request code 100. If the system advises showing a rationale,
 * a dialog with exit and settings buttons is shown instead of requesting. The dialogShowing flag
 * keeps that dialog from stacking.
 */
package com.fendetia.facesdk.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the camera and storage permissions needed for face recognition.
 */

public class PermissionChecker {
	Activity activity;
	private final int requestCode = 100;
	/**
	 * Set once the explanation dialog opens so repeated calls show no second dialog; this class
	 * never resets it.
	 */
	boolean dialogShowing;

	public PermissionChecker(Activity activity) {
		this.activity = activity;
	}

	private void requestPermission(String permission) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
				permission)) {
			showDialog();
		} else {
			// Both branches make the same request, asking for the given permission and storage
			// write together under code 100.
			if (ContextCompat.checkSelfPermission(activity,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& !ActivityCompat
							.shouldShowRequestPermissionRationale(
									activity,
									android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(activity, new String[] {
						permission,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
						requestCode);
			} else {
				ActivityCompat.requestPermissions(activity, new String[] {
						permission,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
						requestCode);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	public boolean checkPermission(String checkPermission) {
		// Runtime checks apply only on Android 6.0 or later with an app targeting that level;
		// otherwise true is returned at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& activity.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			try {
				if (ContextCompat.checkSelfPermission(activity,
						checkPermission) != PackageManager.PERMISSION_GRANTED) {
					requestPermission(checkPermission);
					return false;
				}
				if (ContextCompat
						.checkSelfPermission(
								activity,
								android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
					return false;
				}
				return true;
			} catch (NoSuchMethodError e) {
				// If the support library lacks these methods, the error is logged and control
				// falls through to return true.
				e.printStackTrace();

			}

		}
		return true;
	}

	public boolean onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 100:
			// Only the first entry of grantResults decides the outcome; any later entries are
			// ignored.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {

				return false;
			}
		}
		// Any request code other than 100 yields false.
		return false;
	}

	public void showDialog() {
		if (!dialogShowing) {
			dialogShowing = true;
			new AlertDialog.Builder(activity)
					.setMessage(
							MResource.getStringId(activity,
									"superid_tips_cameraerrortips"))
					.setCancelable(false)
					.setNegativeButton(
							MResource.getStringId(activity,
									"superid_action_exit"),
							new PermissionExitListener(this))
					.setPositiveButton(
							MResource.getStringId(activity,
									"superid_action_set"),
							new PermissionSettingsListener(this)).show();

		}

	}
}
