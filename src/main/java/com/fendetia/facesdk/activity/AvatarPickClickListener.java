/*
 * A tap on the avatar logs an analytics event and opens a three-item chooser dialog; the chosen
 * item is handled by AvatarSourceDialogListener.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fendetia.facesdk.common.MResource;

class AvatarPickClickListener implements View.OnClickListener {
	final Aty_EditUserinfo userinfo;
	AvatarPickClickListener(Aty_EditUserinfo u){userinfo = u;}
	@Override
	public void onClick(View v) {
		userinfo.mEAnalytics.addEvent("008");
		final AlertDialog.Builder builder = new AlertDialog.Builder(userinfo);
		// Item order matters, because AvatarSourceDialogListener reads index 0 as album, 1 as
		// camera and 2 as cancel. Each label is looked up by its resource name through MResource
		// at run time.
		builder.setItems(new CharSequence[] {userinfo.getText(MResource
				.getIdByName(userinfo.getApplication(), "string",
						"superid_action_takefromalbum")),
				userinfo.getText(MResource.getIdByName(userinfo.getApplication(),
						"string", "superid_action_takepic")),
				userinfo.getText(MResource.getIdByName(userinfo.getApplication(),
						"string", "superid_action_cancel")) },

				new AvatarSourceDialogListener(this));
		builder.show();
	}

}
