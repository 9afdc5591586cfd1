/*
 * Runs once the synced records have been handed off for saving. It fills the bar to owner.index.
 * If more than one record arrived, it schedules an upload 100 ms later; otherwise it hides the
 * header. The list and count are emptied only after that check has read them.
 */
package com.dalrerel.bong;

import android.view.View;

final class SyncFinishTask implements Runnable {

    final SyncDataCallback parent;

    SyncFinishTask(SyncDataCallback callback) {
        parent = callback;
    }

    @Override
    public final void run() {
        parent.owner.group.setSyncBarWidth(parent.owner.index);
        if (parent.owner.group.syncCount > 1) {
            ((BleSupportActivityGroup)parent.owner.group)
                    .syncHeader.postDelayed(new SyncRetryTask(this), 100);
        } else {
            ((BleSupportActivityGroup)parent.owner.group).syncHeader.setVisibility(View.GONE);
        }
        parent.owner.group.bongDataList.clear();
        parent.owner.group.syncCount = 0;
    }

}
