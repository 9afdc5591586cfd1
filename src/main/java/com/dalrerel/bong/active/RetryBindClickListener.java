/*
 * Button handler for the BongXBindTask error dialog. Any button restarts the device scan on the
 * bind screen.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class RetryBindClickListener implements DialogInterface.OnClickListener {

    final BongXBindTask task;

    RetryBindClickListener(BongXBindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.activity.startScan();
    }
}
