/*
 * Restarts the device scan when a dialog on the bind screen is cancelled, such as by the back key.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class CancelRetryListener implements DialogInterface.OnCancelListener {

    final BongXBindActivity activity;

    CancelRetryListener(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.startScan();
    }
}
