/*
 * When the scan screen's dialog is cancelled, for example with the back key, the scan activity is
 * finished instead of staying open without its dialog.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class ScanCancelListener implements DialogInterface.OnCancelListener {

    final BongScanActivity activity;

    ScanCancelListener(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
