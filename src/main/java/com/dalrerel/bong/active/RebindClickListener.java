/*
 * Dialog button handler that calls connectDevice with the remembered FoundDevice, whichever button
 * index arrives. This retries the connection to that same band.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class RebindClickListener implements DialogInterface.OnClickListener {

    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;

    RebindClickListener(BongXBindActivity activity, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BongXBindActivity.connectDevice(activity, device);
    }
}
