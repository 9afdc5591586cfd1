/*
 * Runnable that GpsUploadTask posts to the upload button; it writes the given percentage into the
 * button text through the tips_upload_data_count format string.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.GpsResources.StringIds;

final class UploadCountUpdater implements Runnable {
    final GpsUploadTask task;
    final int count;


    UploadCountUpdater(GpsUploadTask task, int i) {
        this.task = task;
        this.count = i;
    }

    @Override
    public final void run() {
        this.task.activity.lbsUploadButton.setText(this.task.activity.getString(StringIds.tips_upload_data_count, new Object[]{Integer.valueOf(this.count)}));
    }
}
