/*
 * Shows an upload phase message in the fragment's center switcher. Step -1 gives the server sync
 * text, and any other step, such as the -69 start marker, gives the upload-begin text.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.curve.ResourceIds;

final class StatusRunnable implements Runnable {
    final UploadTask task;
    final int step;

    StatusRunnable(UploadTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public final void run() {
        task.owner.centerSwitcher.setText(task.owner.getString(step == -1 ? ResourceIds.StringIds.tips_sync_server_data : ResourceIds.StringIds.tips_upload_data_begin));
    }
}
