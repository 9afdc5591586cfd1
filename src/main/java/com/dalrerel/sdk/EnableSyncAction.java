/*
 * Deferred action that, when executed, passes its stored flag unchanged to setLightClock on the
 * owner's controller.
 */
package com.dalrerel.sdk;

public final class EnableSyncAction implements BluetoothSyncManager.SyncAction {
    final BluetoothSyncManager owner;
    final boolean enabled;

    public EnableSyncAction(BluetoothSyncManager owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void execute() {
        owner.gatt.setLightClock(enabled);
    }
}
