package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

/**
 * When the delete command's write completes, hands the light's mac to deleteLight (server delete).
 */
final class BleWriteSuccessListener implements BaseCommand.CompleteListener {

	final BleConnectCallback parent;
	
	BleWriteSuccessListener(BleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onComplete() {
		a_2.c("TiggerLight.TiggerLightManagerActivity", "onwriteSuccess");
		TiggerLightManagerActivity.deleteLight(parent.activity,parent.mac);
	}

}
