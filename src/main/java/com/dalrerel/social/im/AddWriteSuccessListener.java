/*
 * Completion callback for a BLE command: onComplete closes the progress dialog, shows the
 * add-success toast and passes the activity to finishWithUserList.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.bong.R;

final class AddWriteSuccessListener implements BaseCommand.CompleteListener {
	final SelectFriendForResultActivity activity;

	AddWriteSuccessListener(SelectFriendForResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// The dialog and toast come first, then finishWithUserList ends the flow.
		activity.dismissProgressDialog();
		SdkHolder.dataStore.showToast(R.string.progress_add_success);
		SelectFriendForResultActivity.finishWithUserList(activity);
		// This call comes last, after finishWithUserList has returned.
		com.litesuits.android.b.a_2.c("TiggerLight.SelectFriendForResultActivity", "addBleRequest onWriteSuccess");
	}
}
