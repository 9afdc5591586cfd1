/*
 * Error callback of the add-user command sent to a light from the search screen. It ignores the
 * percent argument, closes the progress dialog and logs the failure.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class AddBleErrorListener implements BaseCommand.ProgressListener {

	final TiggerLightSearchActivity activity;
	
	AddBleErrorListener(TiggerLightSearchActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onProgress(int percent) {
		activity.dismissProgressDialog();
		a_2.c("BLEManager-search","addBleRequest onErrorListener");
	}

}
