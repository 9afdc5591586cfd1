/*
 * Click handler for the error dialog of CheckBound2Task: it checks the nearest remaining scanned
 * device, or does nothing when findNearestDevice returns null.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class Bong2CheckErrorDialogListener implements DialogInterface.OnClickListener {
    final CheckBound2Task task;

    Bong2CheckErrorDialogListener(CheckBound2Task task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bong2BindActivity.ScannedDevice next = this.task.activity.findNearestDevice();
        if(next != null) {
            this.task.activity.checkDevice(next);
        }

    }
}
