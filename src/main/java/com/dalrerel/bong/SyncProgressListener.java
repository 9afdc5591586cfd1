/*
 * Maps sync lifecycle events onto the activity's sync header and its running record count. The bar
 * width steps from 30% to 60% to the full screen width as the sync connects, syncs and saves. A
 * disconnect after more than one record schedules an upload and reports how much was synced.
 * Errors and discovery hide the header.
 */
package com.dalrerel.bong;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.helper.TimeUtil;

final class SyncProgressListener extends SyncListener {

    final BleSupportActivityGroup activity;
    /**
     * Read once, when the listener is created. With 1080 pixels, the three steps are 324, 648 and
     * 1080.
     */
    int screenWidth = SdkHolder.sdk.displayMetrics.widthPixels;

    SyncProgressListener(BleSupportActivityGroup group) {
        activity = group;
    }

    @Override
    public final void onScanStarted() {
        ((BleSupportActivityGroup) activity).syncTitleView
                .setText(activity.getString(R.string.tips_sync_connecting));
        activity.syncCount = 0;
        activity.setSyncBarWidth((int) (screenWidth * 0.3f));
    }

    @Override
    public final void onSyncStop() {
        ((BleSupportActivityGroup)activity).syncTitleView
                .setText(activity.getString(R.string.tips_syncing));
        activity.setSyncBarWidth((int) (screenWidth * 0.6f));
    }

    @Override
    public final void onSyncFinished() {
        ((BleSupportActivityGroup)activity).syncTitleView
                .setText(activity.getString(R.string.tips_sync_data_save));
        activity.setSyncBarWidth(screenWidth);
    }

    @Override
    public final void onError(SyncListener.SyncError error) {
        // The error's des text is shown as is, then the header is hidden.
        SdkHolder.dataStore.showMessage(error.des);
        ((BleSupportActivityGroup)activity).syncHeader.setVisibility(View.GONE);
    }

    @Override
    public final void onDisconnected() {
        // This check runs before the count is reset below. A count of 0 or 1 hides the header
        // instead of scheduling an upload.
        if (activity.syncCount > 1) {
            ((BleSupportActivityGroup)activity).syncHeader.postDelayed(new SyncRestartTask(this), 100);
        } else {
            ((BleSupportActivityGroup)activity).syncHeader.setVisibility(View.GONE);
        }
        // The count is passed to formatDurationChinese before it is reset to zero.
        SdkHolder.dataStore.showInfo("同步了 " + TimeUtil.formatDurationChinese(activity.syncCount) + " 的数据");
        activity.syncCount = 0;
    }

    @Override
    public final void onDiscovered() {
        ((BleSupportActivityGroup) activity).syncHeader.setVisibility(View.GONE);
        activity.syncCount = 0;
    }

    @Override
    public final void onSyncIntent(Intent intent) {
        // A missing extra adds 0. If the count then sits on a multiple of 30, including 0, the
        // title is redrawn again. For example, 58 plus 2 gives 60, shown as min 1 and sec 0.
        int size = intent.getIntExtra("bongDataArr_size", 0);
        activity.syncCount += size;
        if (activity.syncCount % 30 == 0) {
            int min = activity.syncCount / 60;
            int sec = activity.syncCount % 60;
            ((BleSupportActivityGroup)activity).syncTitleView
                    .setText(activity.getString(R.string.tips_syncing_data_count,
                            (min < 10 ? "0" : ""), min, (sec < 10 ? "0" : ""), sec));
        }
    }

}
