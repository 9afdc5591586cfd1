/*
 * Deferred action that asks the owner's controller for data through requestData.
 */
package com.dalrerel.sdk;

public final class FetchAction implements BluetoothSyncManager.SyncAction {
    final BluetoothSyncManager owner;

    public FetchAction(BluetoothSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.gatt.requestData();
    }
}
