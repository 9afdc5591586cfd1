/*
 * Connection callback created when a friend is picked. When the device is ready it calls addFriend
 * with the target user, the raw device address and an empty fourth argument. On any error it
 * closes the progress dialog and shows the no-device toast.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.bong.R;

final class BleConnectCallback implements BleLightController.ConnectionListener {
	final SelectFriendForResultActivity activity;
	final String userId;
	final String deviceAddress;

	BleConnectCallback(SelectFriendForResultActivity activity, String targetUserId, String deviceAddress) {
		this.activity = activity;
		this.userId = targetUserId;
		this.deviceAddress = deviceAddress;
	}

	@Override
	public final void onReady() {
		SelectFriendForResultActivity.addFriend(activity, userId, deviceAddress, "");
	}

	@Override
	public final boolean onError(int errorCode) {
		activity.dismissProgressDialog();
		SdkHolder.dataStore.showToast(R.string.progress_no_device);
		return false;
	}
}
