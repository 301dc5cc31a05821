/*
 * Adapts an AlertDialogUtil OK callback to a dialog button, so a click runs onClickOK and then
 * cancels the dialog.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

    final AlertDialogUtil.OnClickOKListener listener;

    OkClickListener(AlertDialogUtil.OnClickOKListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The caller's callback runs before the dialog is cancelled.
        listener.onClickOK();
        dialogInterface.cancel();
    }
}
