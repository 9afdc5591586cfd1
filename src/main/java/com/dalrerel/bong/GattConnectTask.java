/*
 * Moves the updater's progress dialog to 80% of totalBytes, retitles it and opens a GATT
 * connection to the given device, storing the connection on the manager and marking serviceFound.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothDevice;

final class GattConnectTask implements Runnable {
    final BongScanCallback session;
    final BluetoothDevice device;
    final com.litesuits.common.a.e_2 gattHelper;

    GattConnectTask(BongScanCallback session, BluetoothDevice device, com.litesuits.common.a.e_2 gattHelper) {
        this.session = session;
        this.device = device;
        this.gattHelper = gattHelper;
    }

    @Override
    public final void run() {
        this.session.manager.progressDialog.setProgress((int) (this.session.manager.totalBytes * 0.8));
        this.session.manager.progressDialog.setTitle(this.session.context.getString(R.string.tips_update_upsoft_connect));
        // autoConnect is false, so the platform makes one direct connection attempt; results go to
        // the manager's gattCallback.
        this.session.manager.gatt = device.connectGatt(this.session.context, false, this.session.manager.gattCallback);
        this.session.manager.serviceFound = true;
        com.litesuits.android.b.a_2.c(BongUpdater.LOG_TAG, "connectGatt: " + this.gattHelper.b());
    }
}
