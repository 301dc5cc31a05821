/*
 * Stand-in for ActivityCompat of the Android support library (android.support.v4), which no
 * package registry reachable here serves. It offers only the calls common/PermissionChecker
 * makes, each handed on to the platform's own Activity method (runtime permissions exist from
 * API 23; below that permissions are granted at install and nothing is asked).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		if (Build.VERSION.SDK_INT >= 23) {
			return activity.shouldShowRequestPermissionRationale(permission);
		}
		return false;
	}

	/**
	 * Below API 23 this stub calls nothing back, unlike the support library, which posts
	 * onRequestPermissionsResult to an activity implementing its callback.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, requestCode);
		}
	}
}
