/*
 * Runs on the UI thread and redraws the home list through homeAdapter.notifyDataSetChanged,
 * reaching the activity through the battery callback.
 */
package com.dalrerel.bong.settings;

final class SettingHomeBatteryRefreshRunnable implements Runnable {
    final SettingHomeBatteryCallback owner;

    SettingHomeBatteryRefreshRunnable(SettingHomeBatteryCallback callback) {
        this.owner =  callback;
    }

    @Override
    public final void run() {
        owner.owner.homeAdapter.notifyDataSetChanged();
    }
}
