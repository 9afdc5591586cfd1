/*
 * Progress listener whose onProgress ignores the code it receives; the owning TabSettingActivity
 * is stored but never read.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class TabSettingEmptyFailCallback implements BaseCommand.ProgressListener {
	final TabSettingActivity owner;

    TabSettingEmptyFailCallback(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onProgress(int code) {
	}
}
