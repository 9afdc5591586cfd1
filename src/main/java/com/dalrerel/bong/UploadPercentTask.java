/*
 * Runnable that writes an upload percentage into the activity's sync title. UploadTask posts it to
 * the title view, so the text changes on the UI thread.
 */
package com.dalrerel.bong;

final class UploadPercentTask implements Runnable {

    final UploadTask task;
    final int percent;

    UploadPercentTask(UploadTask uploadTask, int value) {
        this.task = uploadTask;
        this.percent = value;
    }

    @Override
    public final void run() {
        ((BleSupportActivityGroup) task.activity).syncTitleView
                .setText(task.activity.getString(R.string.tips_upload_data_count, this.percent));
    }

}
