/*
 * Connection callback that starts the read step once the device is ready. It shows the sync
 * progress text, builds a ResponseCommand from BongCommands.readUsersCommand() with three
 * listeners wired back to this object, and passes that command to the connector's enableNotify for
 * deviceAddress. Those listeners read activity, userId and deviceAddress from here, so these
 * fields carry the flow forward. A connection error closes the dialog and shows the no-device
 * toast.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.bong.R;

final class BleConnectListener implements BleLightController.ConnectionListener {
	final SelectFriendForResultActivity activity;
	final String userId;
	final String deviceAddress;

	BleConnectListener(SelectFriendForResultActivity activity, String targetUserId, String deviceAddress) {
		this.activity = activity;
		this.userId = targetUserId;
		this.deviceAddress = deviceAddress;
	}

	@Override
	public final void onReady() {
		com.litesuits.android.b.a_2.a("TiggerLight.SelectFriendForResultActivity", "==============连接成功啦＝＝＝＝＝＝＝＝＝");
		activity.showProgress(activity.getString(R.string.progress_sync));
		String syncRequest = BongCommands.readUsersCommand();
		// Write completion moves on to waitForAdd. Progress is only logged, and each data
		// packet may add a MAC.
		ResponseCommand readRequest = new ResponseCommand(syncRequest, new WriteSuccessListener(this),
				new ReadErrorListener(this), new DataReceivedListener(this));
		readRequest.finish();
		activity.connector.enableNotify(deviceAddress, readRequest);
	}

	@Override
	public final boolean onError(int errorCode) {
		activity.dismissProgressDialog();
		com.litesuits.android.b.a_2.e("TiggerLight.SelectFriendForResultActivity", "蓝牙连接失败：" + errorCode);
		SdkHolder.dataStore.showToast(R.string.progress_no_device);
		return false;
	}
}
