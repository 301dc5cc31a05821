/*
 * Dialog button handler that calls the supplied OK callback and then cancels the dialog, so the
 * callback does not have to dismiss it.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

final class OkDialogClickListener implements DialogInterface.OnClickListener {

    final AlertDialogUtil.OnClickOKListener listener;

    OkDialogClickListener(AlertDialogUtil.OnClickOKListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onClickOK();
        dialogInterface.cancel();
    }
}
