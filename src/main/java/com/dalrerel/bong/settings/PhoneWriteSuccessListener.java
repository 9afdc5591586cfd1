/*
 * Completion callback of the phone screen's command write. It only logs the success and leaves the
 * screen unchanged.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class PhoneWriteSuccessListener implements BaseCommand.CompleteListener {

	final PhoneBleConnectCallback parent;
	
	PhoneWriteSuccessListener(PhoneBleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onComplete() {
		a_2.c("TiggerLight.TiggerLightPhoneActivity", "onwriteSuccess");
	}

}
