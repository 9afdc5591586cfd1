/*
 * Dialog button handler on the scan screen. Whichever button it is attached to restarts scanning
 * through setScanning(true), and the value of which is ignored.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class ScanRetryDialogListener implements DialogInterface.OnClickListener {

    final BongScanActivity activity;

    ScanRetryDialogListener(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setScanning(true);
    }
}
