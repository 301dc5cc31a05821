/*
 * OK handler that logs analytics event 313 and opens Aty_SecureEmail with type notsetemail. The
 * auth screen is not finished and stays beneath the new screen.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SecureEmailOkListener implements AlertDialogUtil.OnClickOKListener {
	final Aty_Auth auth;
	SecureEmailOkListener(Aty_Auth a){auth = a;}
	@Override
	public void onClickOK() {
		auth.mEAnalytics.addEvent("313");
		Intent intent = new Intent(auth, Aty_SecureEmail.class);
		intent.putExtra("type", "notsetemail");
		auth.startActivity(intent);
	}
}
