package com.dalrerel.social.im;

import com.dalrerel.ble.command.BaseCommand;

/**
 * When the sync command write completes, continues with waitForAdd for the same user and
 * device.
 */
final class WriteSuccessListener implements BaseCommand.CompleteListener {
	final BleConnectListener connectListener;

	WriteSuccessListener(BleConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	@Override
	public final void onComplete() {
		com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "readRequest onWriteSuccess");
		SelectFriendForResultActivity.waitForAdd(connectListener.activity, connectListener.userId,
				connectListener.deviceAddress);
	}
}
