/*
 * Sets the tab's top-bar title from the connection state in each received Intent, after logging
 * the state with BleLog.
 */
package com.dalrerel.bong.settings;

import android.content.Context;
import android.content.Intent;

import com.dalrerel.ble.BongXConnectionReceiver;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.bong.R;

final class TabSettingConnectionReceiver extends BongXConnectionReceiver {
	final TabSettingActivity owner;

    TabSettingConnectionReceiver(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 3, so such broadcasts show the tab_settings_unconn title.
        int cs = intent.getIntExtra("bong_x_connection_key", 3);
        BleLog.log(owner.TAG, "BongXConnectionReceiver onReceive " + cs);
        // States 1, 2 and 3 pick tab_settings_conn, tab_settings_conning and tab_settings_unconn.
        // Any other value leaves the title as it is and logs an unknown state.
        switch (cs) {
            case 1:
                owner.setTopBarTitle(R.string.tab_settings_conn);
                return;
            case 2:
                owner.setTopBarTitle(R.string.tab_settings_conning);
                return;
            case 3:
                owner.setTopBarTitle(R.string.tab_settings_unconn);
                return;
            default:
                BleLog.log(owner.TAG, "unknown ble connection state");
                return;
        }
	}
}
