/*
 * Dialog cancel handler that calls startScan on the bind activity, so cancelling the dialog goes
 * back to scanning.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BindCancelListener implements DialogInterface.OnCancelListener {
    final BongXXBindActivity activity;

    BindCancelListener(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.startScan();
    }
}
