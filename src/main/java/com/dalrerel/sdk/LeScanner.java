/*
 * Starts and stops legacy LE scans with a LeScanCallback and reports the adapter and scan state.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothAdapter;

public interface LeScanner {
    boolean startScan(BluetoothAdapter.LeScanCallback callback);

    void stopScan(BluetoothAdapter.LeScanCallback callback);

    boolean isBluetoothEnabled();

    boolean isScanning();

}
