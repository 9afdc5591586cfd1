/*
 * Restarts the device scan whenever a dialog on the bind screen is dismissed, whichever way it
 * closed.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class DismissRetryListener implements DialogInterface.OnDismissListener {

    final BongXBindActivity activity;

    DismissRetryListener(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.startScan();
    }
}
