/*
 * Dialog button handler on the user screen. A click only dismisses the dialog it belongs to and
 * leaves the screen unchanged.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final TiggerLightUserActivity activity;
	
	CancelDialogListener(TiggerLightUserActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}

}
