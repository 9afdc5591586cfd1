/*
 * Positive button of the scan result dialog. It starts binding when the last check found a free
 * band; otherwise it restarts scanning.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final BongScanActivity activity;

    DialogConfirmListener(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.found) {
            activity.startBind();
        } else {
            activity.setScanning(true);
        }
    }
}
