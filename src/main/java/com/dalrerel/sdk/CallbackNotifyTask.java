package com.dalrerel.sdk;

final class CallbackNotifyTask implements Runnable {
    CallbackNotifyTask(final BluetoothSyncManager sync, final boolean connected) {
        this.sync = sync;
        this.connected = connected;
    }

    final BluetoothSyncManager sync;
    final boolean connected;

    @Override
    public final void run() {
        if (sync.listener != null) {
            // The flag picks the callback: true calls onDisconnected, false calls onDiscovered.
            // The listener is dropped after it was told, as stopSync does on its other path.
            if (connected)
                sync.listener.onDisconnected();
            else
                sync.listener.onDiscovered();
            sync.listener = null;
        }
    }
}
