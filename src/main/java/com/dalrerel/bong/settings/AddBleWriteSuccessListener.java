/*
 * Completion callback of the add-user write on the search screen. When the write succeeds, it
 * shows the adding progress and passes the light to saveLight together with a fixed label and
 * name.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class AddBleWriteSuccessListener implements BaseCommand.CompleteListener {

	final TiggerLightSearchActivity activity;
	final String mac;
	final String name;
	
	AddBleWriteSuccessListener(TiggerLightSearchActivity pactivity, String pmac, String pname) {
		this.activity = pactivity;
		this.mac = pmac;
		this.name = pname;
	}

	@Override
	public void onComplete() {
		a_2.c("BLEManager-search","addBleRequest onWriteSuccess");
        System.out.println("xxxx   onWriteSuccess ");
        activity.showProgress(activity.getString(R.string.progress_add));
        // Colons are stripped first, so AA:BB:CC:DD:EE:FF is passed as AABBCCDDEEFF.
        TiggerLightSearchActivity.saveLight(activity,mac.replace(":", ""), "精灵灯", name);
	}

}
