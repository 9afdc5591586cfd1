/*
 * Completion listener whose onComplete does nothing; the owning SettingHomeActivity is stored but
 * never read.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class SettingHomeEmptySuccessCallback implements BaseCommand.CompleteListener {
	final SettingHomeActivity owner;

    SettingHomeEmptySuccessCallback(SettingHomeActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onComplete() {
	}
}
