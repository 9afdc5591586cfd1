/*
 * Click handler for the error dialog BindTask shows when verification fails with an exception; any
 * button restarts the scan on the task's activity.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BindRetryDialogListener implements DialogInterface.OnClickListener {
    final BindTask task;

    BindRetryDialogListener(BindTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.task.activity.startScan();
    }
}
