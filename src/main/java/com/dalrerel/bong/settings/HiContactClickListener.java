/*
 * Opens UserHiNickActivity for the Hi entry stored in the clicked view's tag, but only when the
 * SDK has a friend account for that entry's fuid.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.model.ImFriendAccount;

final class HiContactClickListener implements View.OnClickListener {
	final HiForBongXXActivity activity;

	HiContactClickListener(HiForBongXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The view's tag must be a BongHiInfo. A null tag fails at info.fuid.
		BongHiInfo info = (BongHiInfo) v.getTag();
		ImFriendAccount friend = SdkHolder.sdk.getFriendAccount(info.fuid);
		// If no friend account exists, the click does nothing.
		if (friend != null) {
			Intent intent = new Intent(activity, UserHiNickActivity.class);
			intent.putExtra("key_for_connect_setting", info);
			intent.putExtra("imFriend", friend);
			// requestCodeUserHiNick identifies this launch in the activity's result callback.
			activity.startActivityForResult(intent, HiForBongXXActivity.requestCodeUserHiNick);
		}
	}
}
