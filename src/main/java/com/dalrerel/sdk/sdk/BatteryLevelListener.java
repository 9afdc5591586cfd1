/*
 * Reads the battery byte from a device response, stores it in the SDK's saved sensor info, and
 * then runs the optional callback.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.Callback;
import com.dalrerel.sdk.model.SensorInfo;

final class BatteryLevelListener implements ResponseCommand.DataListener {
    BatteryLevelListener(BongSdk sdk, Callback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public final void onData(byte[] data) {
        // At least 11 bytes are needed so that index 10 exists; shorter or null data is ignored.
        if (data != null && data.length >= 11) {
            byte batteryAdc = data[11 - 1];
            // The byte is signed, so only 1 to 100 pass; 0 and raw values above 127, which read as
            // negative, are dropped and the callback does not run.
            if (batteryAdc > 0 && batteryAdc <= 100) {
                SensorInfo sensorInfo = this.sdk.getSensorInfo();
                // When no sensor info is stored yet, a new one is created so the level is still
                // saved.
                if (sensorInfo == null) {
                    sensorInfo = new SensorInfo();
                }
                sensorInfo.battey_adc = batteryAdc;
                this.sdk.saveSensorInfo(sensorInfo);
                if (this.callback != null) {
                    this.callback.run();
                }
            }
        }
    }

    final BongSdk sdk;
    final Callback callback;
}
