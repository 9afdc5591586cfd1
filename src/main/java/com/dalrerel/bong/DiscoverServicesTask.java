/*
 * Posted by FirmwareGattCallback two seconds after a successful connection; moves the progress bar
 * to totalBytes, sets the upgrade title, then starts service discovery, whose result arrives in
 * onServicesDiscovered.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothGatt;

/** Task helper class */
final class DiscoverServicesTask implements Runnable {

    final FirmwareGattCallback callback;
    final BluetoothGatt gatt;

    DiscoverServicesTask(FirmwareGattCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        callback.manager.progressDialog.setProgress(callback.manager.totalBytes);
        callback.manager.progressDialog.setTitle(callback.context.getString(R.string.tips_update_upsoft));
        gatt.discoverServices();
    }
}
