/*
 * Runnable that starts the activity's upload, reaching the activity through the finish task and
 * its data callback.
 */
package com.dalrerel.bong;

final class SyncRetryTask implements Runnable {

    final SyncFinishTask parent;

    SyncRetryTask(SyncFinishTask task) {
        parent = task;
    }

    @Override
    public final void run() {
        this.parent.parent.owner.group.startUpload();
    }

}
