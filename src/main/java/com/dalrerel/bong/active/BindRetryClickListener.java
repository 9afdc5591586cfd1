/*
 * Dialog button handler for a failed bind-status check. Any button, whatever its index, restarts
 * the device scan.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BindRetryClickListener implements DialogInterface.OnClickListener {

    final BongXBindCheckTask parent;

    BindRetryClickListener(BongXBindCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.startScan();
    }
}
