/*
 * Joins the scanning and device-command contracts with connect, disconnect, close and
 * runWhenDataSynced for a single BLE device.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothDevice;

public interface BongBleController extends LeScanner, BongCommandController {

    boolean connect(BluetoothDevice device);

    void disconnect();

    void close();

    void runWhenDataSynced(Runnable runnable);
}
