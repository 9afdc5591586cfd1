/*
 * Writes an upload percentage into the fragment's center text switcher. UploadTask computes the
 * percent before posting this to that view.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.curve.ResourceIds;

final class ProgressRunnable implements Runnable {
    final UploadTask task;
    final int percent;

    ProgressRunnable(UploadTask task, int percent) {
        this.task = task;
        this.percent = percent;
    }

    @Override
    public final void run() {
        task.owner.centerSwitcher.setText(task.owner.getString(ResourceIds.StringIds.tips_upload_data_count, percent));
    }
}
