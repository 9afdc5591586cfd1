/*
 * Maps taps on the settings home menu rows to screens, chosen by row position.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.SdkHolder;

final class SettingHomeMenuItemClickListener implements AdapterView.OnItemClickListener {
	final SettingHomeActivity owner;

    SettingHomeMenuItemClickListener(SettingHomeActivity activity) {
		this.owner =  activity;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 5 start MyProductActivity and CommonSettingActivity for a result, with
		// request codes 4694 and 4693, which the owner's onActivityResult has to match. Positions
		// 1, 3 and 4 start plain activities, position 2 only shows a coming-soon toast, and any
		// other position does nothing.
		switch (position) {
			case 0:
                owner.startActivityForResult(new Intent(owner, MyProductActivity.class), 4694);
				return;
			case 1:
                owner.startActivity(new Intent(owner, BleAppCenterActivity.class));
				return;
			case 2:
                SdkHolder.dataStore.showToast("敬请期待...");
				return;
			case 3:
                owner.startActivity(new Intent(owner, MessageNotifySettingActivity.class).putExtra("key_for_appid", 3));
				return;
			case 4:
                owner.startActivity(new Intent(owner, SettingUserAimActivity.class));
				return;
			case 5:
                owner.startActivityForResult(new Intent(owner, CommonSettingActivity.class), 4693);
				return;
			default:
				return;
		}
	}
}
