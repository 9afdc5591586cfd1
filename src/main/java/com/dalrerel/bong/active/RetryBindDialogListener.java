/*
 * Click handler for the BongXXBindActivity retry dialog; any button calls connectDevice again with
 * the stored found device.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class RetryBindDialogListener implements DialogInterface.OnClickListener {
    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice item;

    RetryBindDialogListener(BongXXBindActivity activity, BongXXBindActivity.FoundDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BongXXBindActivity.connectDevice(this.activity, this.item);
    }
}
