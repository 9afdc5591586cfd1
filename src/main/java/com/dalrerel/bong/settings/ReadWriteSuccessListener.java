/*
 * Completion callback of the user-list read command. Once the write succeeds, it passes the
 * connected device's address and name to addUserToLight.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class ReadWriteSuccessListener implements BaseCommand.CompleteListener {

	final SearchBleConnectCallback parent;
	
	ReadWriteSuccessListener(SearchBleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onComplete() {
		a_2.b("BLEManager-search","readRequest onWriteSuccess");
		TiggerLightSearchActivity.addUserToLight(parent.activity,parent.device.getAddress(),parent.device.getName());
	}

}
