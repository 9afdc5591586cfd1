/*
 * Fires 10 s after connectGatt. If services are discovered it does nothing; otherwise it
 * reconnects once, re-arming both timers, or ends the session.
 */
package com.dalrerel.sdk;

import com.litesuits.android.b.a_2;

final class RetrySyncTask implements Runnable {
    final BluetoothSyncManager owner;

    RetrySyncTask(BluetoothSyncManager bluetoothSyncManager) {
        owner = bluetoothSyncManager;
    }

    @Override
    public final void run() {
        boolean syncing = owner.syncing.get();
        boolean connected = owner.connected.get();
        boolean discovered= owner.discovered.get();
        if (a_2.a) a_2.c(BluetoothSyncManager.TAG, BluetoothSyncManager.TAG +" bluetooth retry sync: " +
                syncing+" , conn: " +
                connected+" , discover: " +
                discovered);
        if (!discovered) {
            // Post-increment: the first run sees 0 < 1, retries, and leaves retryCount at 1; the
            // next run sees 1, fails the test, and stops the sync.
            if (owner.device != null && owner.retryCount++ < 1L) {
                // The old entries are removed before re-posting so each timer stays queued only
                // once.
                owner.handler.removeCallbacks(owner.retrySyncTask);
                owner.handler.removeCallbacks(owner.stopSelfTask);
                if (a_2.a) a_2.c(BluetoothSyncManager.TAG, BluetoothSyncManager.TAG +" bluetooth connect 重试 ");
                owner.handler.postDelayed(owner.retrySyncTask, 10000L);
                // With retryCount now 1: (1 - 1 + 1) * 10000 = 10000 ms, the same as the retry
                // delay.
                long longTimeout = (1L - owner.retryCount + 1L) * 10000L;
                owner.handler.postDelayed(owner.stopSelfTask, longTimeout);
                owner.gatt.connect(owner.device);
            } else {
                if (a_2.a) a_2.c(BluetoothSyncManager.TAG, BluetoothSyncManager.TAG +" bluetooth stop self 重试：" +
                    owner.retryCount+"次失败，自终止");
                owner.retryCount = 0;
                owner.stopSync();
            }
        }
    }
}
