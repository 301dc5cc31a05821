/*
 * Cancel handler for the secure-email prompt; it only logs analytics event 314.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.AlertDialogUtil;

class SecureEmailCancelListener implements AlertDialogUtil.OnClickCancelListener {
	final Aty_Auth auth;
	SecureEmailCancelListener(Aty_Auth a){auth = a;}
	@Override
	public void onClickCancel() {

		auth.mEAnalytics.addEvent("314");
	}
}
