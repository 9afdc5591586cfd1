/*
 * Error callback for the read command. Unlike AddErrorListener, it leaves the progress dialog open
 * and only passes the received int to a_2.b along with a message.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.command.BaseCommand;

final class ReadErrorListener implements BaseCommand.ProgressListener {
	final BleConnectListener connectListener;

	ReadErrorListener(BleConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	@Override
	public final void onProgress(int progress) {
		com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "readRequest onErrorListener error : " + progress);
	}
}
