/*
 * Runnable that starts the activity's upload; SyncProgressListener posts it 100 ms after a
 * disconnect with more than one record.
 */
package com.dalrerel.bong;

final class SyncRestartTask implements Runnable {

    final SyncProgressListener parent;

    SyncRestartTask(SyncProgressListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        parent.activity.startUpload();
    }

}
