/*
 * Dialog dismiss handler that calls startScan on the bind activity, so closing the dialog in any
 * way restarts scanning.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BindDismissListener implements DialogInterface.OnDismissListener {
    final BongXXBindActivity activity;

    BindDismissListener(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.startScan();
    }
}
