/*
 * When run, calls refreshTitle on the owning TabSettingActivity and does nothing more.
 */
package com.dalrerel.bong.settings;

final class TabSettingRefreshRunnable implements Runnable {
	final TabSettingActivity owner;

    TabSettingRefreshRunnable(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void run() {
        owner.refreshTitle();
	}
}
