/*
 * Error callback of the phone screen's command write. It only logs, so a failed write leaves the
 * screen unchanged.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class PhoneErrorListener implements BaseCommand.ProgressListener {

	final PhoneBleConnectCallback parent;
	
	PhoneErrorListener(PhoneBleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onProgress(int percent) {
		a_2.c("TiggerLight.TiggerLightPhoneActivity", "onErrorListener");
	}

}
