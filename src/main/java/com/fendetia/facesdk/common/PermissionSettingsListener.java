/*
 * Dialog button handler that clears the checker's dialogShowing flag and opens the system
 * app-details settings screen for the checker's own activity package.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionSettingsListener implements DialogInterface.OnClickListener {

    final PermissionChecker checker;

    PermissionSettingsListener(PermissionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.dialogShowing = false;
        // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package:" scheme URI built
        // from the activity's own package name.
        Uri packageURI = Uri.parse("package:" + checker.activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        checker.activity.startActivity(intent);
    }
}
