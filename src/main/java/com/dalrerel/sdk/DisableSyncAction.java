/*
 * Deferred action that, when executed, passes its stored flag to setBroadcast on the owner's
 * controller, whether that flag is true or false.
 */
package com.dalrerel.sdk;

public final class DisableSyncAction implements BluetoothSyncManager.SyncAction {
    final BluetoothSyncManager owner;
    final boolean enabled;

    public DisableSyncAction(BluetoothSyncManager bluetoothSyncManager, boolean enabled) {
        this.owner = bluetoothSyncManager;
        this.enabled = enabled;
    }

    @Override
    public final void execute() {
        owner.gatt.setBroadcast(enabled);
    }
}
