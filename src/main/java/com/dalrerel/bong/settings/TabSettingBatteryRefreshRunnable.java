/*
 * TabSettingBatteryCallback posts this to the UI thread; it calls updateBattery on that callback's
 * owning TabSettingActivity.
 */
package com.dalrerel.bong.settings;

final class TabSettingBatteryRefreshRunnable implements Runnable {
    final TabSettingBatteryCallback owner;

    TabSettingBatteryRefreshRunnable(TabSettingBatteryCallback callback) {
        this.owner =  callback;
    }

    @Override
    public final void run() {
        owner.owner.updateBattery();
    }
}
