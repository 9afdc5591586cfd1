/*
 * Handles each notification from the light while its user list is read. Each frame containing both
 * markers yields one MAC for pendingMacs, and each one also pushes the timeout back.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;
import com.litesuits.android.b.a_2;

final class ReadDataListener implements ResponseCommand.DataListener {

	final SearchBleConnectCallback parent;
	
	ReadDataListener(SearchBleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onData(byte[] value) {
		String str = com.litesuits.a.a.a_2.a(value);
        a_2.b("BLEManager-search", "readRequest onDataReceived hex : " + str);
        if (str.toUpperCase().contains("0155AA") && str.toUpperCase().contains("A001")) {
        	// Between the header 0155AA and the trailer A001: a user's band MAC, low byte first.
        	String hex = str.substring(6, str.length() - 4);
			// For example, a 22-character frame of 6 header characters, 12 MAC characters and a
			// 4-character trailer is cut to characters 6 to 17, which then pass through
			// reverseMac.
			parent.activity.pendingMacs.add(TiggerLightSearchActivity.reverseMac(hex));
			// Restarting the 3000 ms delay on every frame makes timeoutTask run 3 seconds after
			// the last frame, not the first.
			if (parent.activity.timeoutTask != null) {
				a_2.b("BLEManager-search", "刷新执行时间");
				parent.activity.handler10.removeCallbacks(parent.activity.timeoutTask);
				parent.activity.handler10.postDelayed(parent.activity.timeoutTask,3000l);
			}
		}
	}

}
