/*
 * First cancels the pending timeout task. If the lowercased userId is already in macList, the flow
 * ends with the success toast. If macList holds 8 or more entries, it ends with a too-many toast.
 * Otherwise bleRequest goes to enableNotify for deviceAddress.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.bong.R;

final class WriteOperationRunnable implements Runnable {
	final SelectFriendForResultActivity activity;
	final String userId;
	final String deviceAddress;
	final BaseCommand bleRequest;

	WriteOperationRunnable(SelectFriendForResultActivity activity, String targetUserId, String deviceAddress,
			BaseCommand command) {
		this.activity = activity;
		this.userId = targetUserId;
		this.deviceAddress = deviceAddress;
		this.bleRequest = command;
	}

	@Override
	public final void run() {
		com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", " 写入操作 mac = " + activity.macList.toString());
		activity.handler.removeCallbacks(activity.timeoutTask);
		if (activity.macList.contains(userId.toLowerCase())) {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(R.string.progress_add_success);
			com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "用户已经添加过");
			SelectFriendForResultActivity.finishWithUserList(activity);
		} else if (activity.macList.size() >= 8) {
			com.litesuits.android.b.a_2.b("TiggerLight.SelectFriendForResultActivity", "用户数超过8个");
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast("添加用户数过多了哦");
			SelectFriendForResultActivity.finishWithUserList(activity);
		} else {
			activity.connector.enableNotify(deviceAddress, bleRequest);
		}
	}
}
