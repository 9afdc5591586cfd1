/*
 * Click handler that retries a bongII by calling connectDevice with the stored scanned device; it
 * ignores which button was pressed.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class Bong2RetryDialogListener implements DialogInterface.OnClickListener {
    final Bong2BindActivity activity;
    final Bong2BindActivity.ScannedDevice item;

    Bong2RetryDialogListener(Bong2BindActivity activity, Bong2BindActivity.ScannedDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.connectDevice(this.item);
    }
}
