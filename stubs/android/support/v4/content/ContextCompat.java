/*
 * Stand-in for ContextCompat of the Android support library (android.support.v4), which no
 * package registry reachable here serves. It offers only checkSelfPermission, the call
 * common/PermissionChecker makes, handed on to the platform's Context.checkPermission for this
 * process.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
