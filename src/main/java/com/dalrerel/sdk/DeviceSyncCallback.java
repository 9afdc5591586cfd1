/*
 * A SyncAction whose execute starts a sync on the controller's gatt and that holds no other state.
 */
package com.dalrerel.sdk;

public final class DeviceSyncCallback implements BluetoothSyncManager.SyncAction {
    
    final BluetoothSyncManager controller;

    public DeviceSyncCallback(BluetoothSyncManager controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        controller.gatt.startSync();
    }
}
