/*
 * Dialog button listener that restarts scanning in BongScanActivity, whichever button it is
 * attached to.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class ScanRetryListener implements DialogInterface.OnClickListener {
    final BongScanActivity activity;

    ScanRetryListener(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setScanning(true);
    }
}
