/*
 * Reads a battery value from a device response and keeps it in SensorInfo when it is between 1 and
 * 100, then refreshes the battery view on the UI thread. For every response, short or rejected
 * ones included, it then sends the command from BongCommands.buildFollowUpCommand.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.support.BongCommands;

final class TabSettingBatteryCallback implements ResponseCommand.DataListener {
    final TabSettingActivity owner;

    TabSettingBatteryCallback(TabSettingActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onData(byte[] rawData) {
        if (rawData != null && rawData.length >= 11) {
            byte adc = rawData[10];
            // Java bytes are signed, so raw values 128 to 255 arrive negative and are rejected, as
            // is 0. For example, 0x64 = 100 is kept, while 0xC8 reads as -56 and is dropped.
            if (adc > 0 && adc <= 100) {
                SensorInfo sensor = SdkHolder.sdk.getSensorInfo();
                if (sensor == null) {
                    sensor = new SensorInfo();
                }
                sensor.battey_adc = adc;
                SdkHolder.sdk.saveSensorInfo(sensor);
                owner.runOnUiThread(new TabSettingBatteryRefreshRunnable(this));
            }
        }
        SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.buildFollowUpCommand(), null, null));
    }
}
