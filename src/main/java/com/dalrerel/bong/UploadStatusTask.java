/*
 * Runnable that sets the sync title from a status code: -1 shows the server-data text, and any
 * other code shows the upload-begin text.
 */
package com.dalrerel.bong;

final class UploadStatusTask implements Runnable {

    final UploadTask task;
    final int errorCode;

    UploadStatusTask(UploadTask uploadTask, int code) {
        this.task = uploadTask;
        this.errorCode = code;
    }

    @Override
    public final void run() {
        ((BleSupportActivityGroup) task.activity).syncTitleView
                .setText(errorCode == -1
                        ? task.activity.getString(R.string.tips_sync_server_data)
                        : task.activity.getString(R.string.tips_upload_data_begin));
    }

}
