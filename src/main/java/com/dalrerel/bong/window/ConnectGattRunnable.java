/*
 * Runs on the UI thread after the first scan finds the band. A device named exactly "X" goes
 * straight to startDfu. For any other device, the scan is stopped, a GATT connection is opened
 * that the fragment's gattCallback handles, and the connection's service cache is then refreshed
 * through reflection.
 */
package com.dalrerel.bong.window;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dalrerel.ble.util.BleLog;

import java.lang.reflect.Method;

final class ConnectGattRunnable implements Runnable {
    final BongScanCallback scanCallback;
    final BluetoothDevice device;

    ConnectGattRunnable(BongScanCallback scanCallback, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.device = device;
    }

    @Override
    public final void run() {
        if (TextUtils.equals(device.getName(), "X")) {
            BongXUpdateFragment.startDfu(scanCallback.fragment);
        } else {
            scanCallback.fragment.bluetoothAdapter.stopLeScan(scanCallback.fragment.scanCallback);
            // autoConnect is false, which requests a direct connection. The result is kept in
            // bluetoothGatt, and the refresh below uses it.
            scanCallback.fragment.bluetoothGatt = device.connectGatt(scanCallback.fragment.activity, false, scanCallback.fragment.gattCallback);
            try {
                // Hidden BluetoothGatt.refresh() clears the cached services
                Method localMethod = scanCallback.fragment.bluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    boolean bool = ((Boolean) localMethod.invoke(scanCallback.fragment.bluetoothGatt)).booleanValue();
                    BleLog.info(BongXUpdateFragment.TAG, " refresh bong service cache " + bool);
                }
            } catch (Exception localException) {
                // Any reflection failure is only printed, and the connection goes on without the
                // refresh.
                localException.printStackTrace();
            }
        }
    }


}
