/*
 * Takes the battery reading from a device response, stores it in the SDK's SensorInfo, and asks
 * the UI thread to refresh the home list.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.SensorInfo;

final class SettingHomeBatteryCallback implements ResponseCommand.DataListener {
    final SettingHomeActivity owner;

    SettingHomeBatteryCallback(SettingHomeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onData(byte[] rawData) {
        // The reading sits at index 10, so a null response or one shorter than 11 bytes is dropped
        // with no update.
        if (rawData != null && rawData.length >= 11) {
            byte adc = rawData[10];
            SensorInfo sensor = SdkHolder.sdk.getSensorInfo();
            if (sensor == null) {
                sensor = new SensorInfo();
            }
            sensor.battey_adc = adc;
            SdkHolder.sdk.saveSensorInfo(sensor);
            owner.runOnUiThread(new SettingHomeBatteryRefreshRunnable(this));
        }
    }
}
