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
            // afterListenerNotified runs only when a listener is set.
            if (connected)
                sync.listener.onDisconnected();
            else
                sync.listener.onDiscovered();
            sync.afterListenerNotified();
        }
    }
}
