/*
 * Acts as the error callback of a BLE command: onProgress ignores the value it gets, closes the
 * activity's progress dialog and shows the sync-error toast before calling a_2.c.
 */
package com.dalrerel.social.im;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.bong.R;

final class AddErrorListener implements BaseCommand.ProgressListener {
	final SelectFriendForResultActivity activity;

	AddErrorListener(SelectFriendForResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(int progress) {
		activity.dismissProgressDialog();
		SdkHolder.dataStore.showToast(R.string.progress_sync_error);
		com.litesuits.android.b.a_2.c("TiggerLight.SelectFriendForResultActivity", "addBleRequest onErrorListener");
	}
}
