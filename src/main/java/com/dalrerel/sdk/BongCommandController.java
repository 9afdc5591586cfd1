package com.dalrerel.sdk;

import android.bluetooth.BluetoothGatt;

import com.dalrerel.sdk.api.bong.BongIn$Out;
import com.dalrerel.sdk.model.ClockSettings;

import java.util.List;

/**
 * Commands to a Bong I/II over the open connection. Each write returns false when the band is not
 * ready or the write was not started; the band's answers arrive as the com.dalrerel.bong.le.*
 * broadcasts.
 */
public interface BongCommandController {

    boolean enableNotification();

    boolean writeTime();

    boolean requestData();

    boolean syncIncremental();

    boolean syncByTime(long startTimeStamp, long endTimeStamp);

    boolean writeBongInfo(BongIn$Out out);

    boolean requestStatus();

    boolean readFirmwareVersion();

    boolean sendCommand(int mode);

    boolean readSensor();

    boolean requestBattery();

    boolean reset();

    boolean setLightClock(boolean enable);

    boolean setBroadcast(boolean enable);

    boolean setClockSettings(List<ClockSettings> set);

    boolean refreshCache(BluetoothGatt gatt);

    boolean requestPower();

    boolean readBongInfo();

    boolean startSync();

    boolean stopSync();

    boolean prepare();

    boolean findBongAndBind();

    boolean handleConnected();

    boolean handleSyncStop();
}
