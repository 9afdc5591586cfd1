/*
 * When run, calls initTopBar on the owning SettingHomeActivity and does nothing more.
 */
package com.dalrerel.bong.settings;

final class SettingHomeRefreshRunnable implements Runnable {
	final SettingHomeActivity owner;

    SettingHomeRefreshRunnable(SettingHomeActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
        owner.initTopBar();
	}
}
