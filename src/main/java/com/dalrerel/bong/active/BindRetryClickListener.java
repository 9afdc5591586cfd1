package com.dalrerel.bong.active;

import android.content.DialogInterface;

/**
 * Retry click from the mac-check error dialog; restarts scanning.
 */
final class BindRetryClickListener implements DialogInterface.OnClickListener {

    final BindCheckTask2 parent;

    BindRetryClickListener(BindCheckTask2 parent) {
        this.parent = parent;
    }

    /**
     * The button index is ignored; any click rescans.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.startScan();
    }
}
