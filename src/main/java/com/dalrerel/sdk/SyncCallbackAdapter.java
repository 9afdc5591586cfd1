/*
 * Starts a sync run by setting pendingState to MODE_FULL and writing the time; GattEventReceiver
 * takes the next step when a finished write starts with 0x10.
 */
package com.dalrerel.sdk;

import com.litesuits.android.b.a_2;

final class SyncCallbackAdapter implements BluetoothSyncManager.SyncAction {
    SyncCallbackAdapter(final BluetoothSyncManager sync) {
        this.sync = sync;
    }

    final BluetoothSyncManager sync;

    @Override
    public final void execute() {

        if (a_2.a) {
            a_2.c(BluetoothSyncManager.TAG, "数据同步第1步 write time #10");
            sync.lastSyncTime = sync.sdk.getCorrectedTime();
        }
        sync.pendingState = BluetoothSyncManager.SyncState.MODE_FULL;
        sync.gatt.writeTime();
    }
}
