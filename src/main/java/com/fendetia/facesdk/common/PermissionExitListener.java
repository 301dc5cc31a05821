/*
 * Dialog button handler that clears the checker's dialogShowing flag and then finishes the
 * activity the checker holds.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

class PermissionExitListener implements DialogInterface.OnClickListener {

    final PermissionChecker checker;

    PermissionExitListener(PermissionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.dialogShowing = false;
        checker.activity.finish();
    }
}
