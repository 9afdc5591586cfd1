/*
 * Error callback of the user-list read. It only logs the received value and leaves the progress
 * dialog and the screen as they are.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class ReadErrorListener implements BaseCommand.ProgressListener {

	final SearchBleConnectCallback parent;
	
	ReadErrorListener(SearchBleConnectCallback pparent) {
		this.parent = pparent;
	}

	@Override
	public void onProgress(int percent) {
		a_2.b("BLEManager-search","readRequest onErrorListener error : " + percent);
	}

}
