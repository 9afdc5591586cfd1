/*
 * Click handler for the error dialog of CheckBoundTask; any button restarts the scan on the task's
 * activity.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class CheckErrorDialogListener implements DialogInterface.OnClickListener {
    final CheckBoundTask task;

    CheckErrorDialogListener(CheckBoundTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.task.activity.startScan();
    }
}
