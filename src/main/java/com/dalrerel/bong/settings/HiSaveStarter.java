/*
 * On a reply, this starts a HiSaveTask with itself as owner. It holds the activity, the edited
 * info, the requested switch state and the switch, so the task can save or roll back.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.model.BongHiInfo;

final class HiSaveStarter implements ResponseCommand.DataListener {
	final HiForBongXXActivity activity;
	final BongHiInfo info;
	final boolean isOn;
	final BongSwitchButton switchButton;

	HiSaveStarter(HiForBongXXActivity activity, BongHiInfo info, boolean isOn, BongSwitchButton switchButton) {
		this.activity = activity;
		this.info = info;
		this.isOn = isOn;
		this.switchButton = switchButton;
	}

	@Override
	public final void onData(byte[] data) {
		new HiSaveTask(this).c(new Object[0]);
	}
}
