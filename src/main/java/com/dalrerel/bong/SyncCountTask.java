/*
 * Writes the synced record count into the sync title as minutes and seconds, each with a "0" pad
 * prefix when below ten. For example, a count of 125 gives min 2 and sec 5, and both get the pad.
 * It sets view text, so it runs through runOnUiThread.
 */
package com.dalrerel.bong;

final class SyncCountTask implements Runnable {

    final SyncDataCallback parent;

    SyncCountTask(SyncDataCallback callback) {
        parent = callback;
    }

    @Override
    public final void run() {
        int min = parent.owner.group.syncCount / 60;
        int sec = parent.owner.group.syncCount % 60;
        ((BleSupportActivityGroup)parent.owner.group).syncTitleView
                .setText(parent.owner.group.getString(R.string.tips_syncing_data_count,
                        (min < 10 ? "0" : ""), min, (sec < 10 ? "0" : ""), sec));
    }

}
