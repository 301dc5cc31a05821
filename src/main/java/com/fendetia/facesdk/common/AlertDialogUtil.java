/*
 * Static helpers that build and show non-cancelable alert dialogs from string resource ids. Button
 * taps reach the small callback interfaces declared here through adapter listener classes.
 */
package com.fendetia.facesdk.common;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtil {
	public static void showMessageDialog(Context context, int messageID,int yes_textID ,int no_textID,OnClickOKListener okListener,OnClickCancelListener cancelListener) {
		new AlertDialog.Builder(context).setMessage(messageID).setCancelable(false).setPositiveButton(yes_textID, new OkClickListener(okListener))
				.setNegativeButton(no_textID, new CancelClickListener(cancelListener))// 取消按钮
				.show();// 显示
				
	}
	
	
	/**
	 * Only a negative button is set, and it is wired to okListener through OkDialogClickListener;
	 * setCancelable(false) keeps back presses from dismissing the dialog.
	 */
	public static void showSigleButtonDialog(Context context, int messageID,int noID,OnClickOKListener okListener){
		new AlertDialog.Builder(context).setMessage(messageID).setCancelable(false).setNegativeButton(noID, new OkDialogClickListener(okListener))// 取消按钮
		.show();
	}
	
	public interface OnClickOKListener {
		public void onClickOK();
	};

	public interface OnClickCancelListener {
		public void onClickCancel();
	};
}
