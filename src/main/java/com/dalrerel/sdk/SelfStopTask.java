/*
 * Timer posted by connectGatt and RetrySyncTask that ends the sync session through stopSync if it
 * runs before the handler is cleared.
 */
package com.dalrerel.sdk;

import com.litesuits.android.b.a_2;

final class SelfStopTask implements Runnable {
    final BluetoothSyncManager manager;

    SelfStopTask(BluetoothSyncManager bluetoothSyncManager) {
        manager = bluetoothSyncManager;
    }

    @Override
    public final void run() {
        if (a_2.a) a_2.c(BluetoothSyncManager.TAG, BluetoothSyncManager.TAG +" bluetooth stop self 自终止");
        manager.stopSync();
    }
}
