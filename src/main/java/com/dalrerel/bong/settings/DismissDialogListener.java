/*
 * Dialog button handler on the light manager screen. A click only dismisses the dialog and changes
 * nothing else on the screen.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final TiggerLightManagerActivity activity;
	
	DismissDialogListener(TiggerLightManagerActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}

}
