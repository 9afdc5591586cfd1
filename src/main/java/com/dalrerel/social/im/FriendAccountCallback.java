/*
 * When a friend is picked, stores the friend's userId on the activity and connects to the
 * activity's device, creating the BleManager on first use; BleConnectCallback carries on from
 * there. A null model is ignored.
 */
package com.dalrerel.social.im;

import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.bong.R;

final class FriendAccountCallback implements FriendSelectFragment.FriendSelectListener {
	final SelectFriendForResultActivity activity;

	FriendAccountCallback(SelectFriendForResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFriendSelected(ImFriendAccount model) {
		if (model != null) {
			activity.targetUserId = model.userId;
			String targetUserId = model.userId + "";
			String deviceAddress = activity.deviceMac;
			if (activity.connector == null) {
				activity.connector = new BleManager(activity);
			}
			// connectDevice gets the address with colons inserted, while the callback keeps the
			// raw deviceMac.
			String colonAddress = SelectFriendForResultActivity.insertColons(deviceAddress);
			activity.showProgress(activity.getString(R.string.progress_connecting));
			activity.connector.connectDevice(colonAddress,
					new BleConnectCallback(activity, targetUserId, deviceAddress));
		}
	}
}
