/*
 * Progress listener for the step-target command sent by XxAimSaveTask: it closes the progress
 * dialog and shows the save-failed dialog through the activity's static helper.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class XxAimSaveErrorCallback implements BaseCommand.ProgressListener {
    final XxAimSaveTask parent;

    XxAimSaveErrorCallback(XxAimSaveTask xxAimSaveTask) {
        this.parent = xxAimSaveTask;
    }

    @Override
    public final void onProgress(int progress) {
        this.parent.activity.dismissProgressDialog();
        UserAimForXXActivity.showUpdateFailDialog(this.parent.activity);
    }
}
