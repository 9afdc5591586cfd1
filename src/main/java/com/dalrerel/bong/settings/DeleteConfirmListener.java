/*
 * Confirm button of the light delete dialog. It dismisses the dialog first, then passes mac to
 * startConnect, which begins the BLE part of the delete.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final TiggerLightManagerActivity activity;
	final String mac;
	
	DeleteConfirmListener(TiggerLightManagerActivity pactivity ,String pmac) {
		this.activity = pactivity;
		this.mac = pmac;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		TiggerLightManagerActivity.startConnect(activity,mac);
	}

}
