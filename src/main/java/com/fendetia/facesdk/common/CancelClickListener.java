/*
 * Adapts an AlertDialogUtil cancel callback to a dialog button: a click runs the callback first
 * and then cancels the dialog.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final AlertDialogUtil.OnClickCancelListener listener;

    CancelClickListener(AlertDialogUtil.OnClickCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The callback runs before cancel(), and a null listener from the constructor fails here.
        listener.onClickCancel();
        dialogInterface.cancel();
    }
}
