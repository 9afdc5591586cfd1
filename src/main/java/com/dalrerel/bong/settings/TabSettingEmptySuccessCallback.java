/*
 * Completion listener whose onComplete does nothing; it keeps a TabSettingActivity reference
 * without using it.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class TabSettingEmptySuccessCallback implements BaseCommand.CompleteListener {
	final TabSettingActivity owner;

    TabSettingEmptySuccessCallback(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onComplete() {
	}
}
