/*
 * Deferred action that, when executed, writes the stored clock settings through the owner's
 * controller; syncClockSettings creates it when no connection exists yet.
 */
package com.dalrerel.sdk;

import java.util.List;

final class ClockSyncAction implements BluetoothSyncManager.SyncAction {
    final BluetoothSyncManager owner;
    final List settings;

    ClockSyncAction(BluetoothSyncManager bluetoothSyncManager, List list) {
        owner = bluetoothSyncManager;
        settings = list;
    }

    @Override
    public final void execute() {
        owner.gatt.setClockSettings(settings);
    }
}
