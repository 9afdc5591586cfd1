/*
 * Error callback of the manager screen's delete-user command. It ignores percent, closes the
 * progress dialog through the parent's activity, and logs.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class BleErrorListener implements BaseCommand.ProgressListener {

	final BleConnectCallback parent;
	
	BleErrorListener(BleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onProgress(int percent) {
		parent.activity.dismissProgressDialog();
		a_2.c("TiggerLight.TiggerLightManagerActivity", "onErrorListener");
	}

}
