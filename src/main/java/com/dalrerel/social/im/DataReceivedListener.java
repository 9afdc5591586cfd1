/*
 * Handles data packets from the read command. A packet whose string contains both marker sequences
 * yields a MAC, which is passed through reverseMac and added to the activity's macList. While a
 * timeout task is set, each such packet moves that task 3000 ms later.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.command.ResponseCommand;

final class DataReceivedListener implements ResponseCommand.DataListener {
	final BleConnectListener connectListener;

	DataReceivedListener(BleConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	@Override
	public final void onData(byte[] bytes) {
		int viceAddressLength = 6;
		String hex = com.litesuits.common.d.f.b(bytes);
		com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "readRequest onDataReceived hex : " + hex);
		if (hex.toUpperCase().contains("0155AA") && hex.toUpperCase().contains("A001")) {
			// The first four and last six characters are cut off: for a 22-character string,
			// characters 4 to 15 remain, 12 in all.
			String mac = hex.substring(4, hex.length() - viceAddressLength);
			connectListener.activity.macList.add(SelectFriendForResultActivity.reverseMac(mac));
			if (connectListener.activity.timeoutTask != null) {
				com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "刷新执行时间");
				connectListener.activity.handler.removeCallbacks(connectListener.activity.timeoutTask);
				connectListener.activity.handler.postDelayed(connectListener.activity.timeoutTask,
						3000L);
			}
		}
	}
}
