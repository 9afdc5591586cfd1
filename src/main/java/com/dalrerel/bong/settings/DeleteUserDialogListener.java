package com.dalrerel.bong.settings;

import android.content.DialogInterface;

/**
 * Confirm button for deleting a user. It carries mac (the user's band), userId and name (the
 * light's mac) into connectAndDelete.
 */
final class DeleteUserDialogListener implements DialogInterface.OnClickListener {

	final TiggerLightUserActivity activity;
	final String mac;
	final long userId;
	final String name;
	
	DeleteUserDialogListener(TiggerLightUserActivity pactivity, String pmac, long puserId, String pname) {
		this.activity = pactivity;
		this.mac = pmac;
		this.userId = puserId;
		this.name = pname;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The dialog closes before the delete starts.
		paramDialogInterface.dismiss();
		activity.connectAndDelete(mac,userId,name);
	}

}
