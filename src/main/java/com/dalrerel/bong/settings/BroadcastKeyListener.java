/*
 * Handles keys on the sync progress dialog. The back key, code 4, cancels the dialog, puts the
 * switch back to the stored state and returns true to consume the key. Any other key returns
 * false.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BroadcastKeyListener implements DialogInterface.OnKeyListener {
    final BluetoothBroadcastActivity activity;
    final boolean enable;

    BroadcastKeyListener(BluetoothBroadcastActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;

    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == 4) {
            DialogInterface dialogInterface = dialog;
            dialogInterface.cancel();
            // The guard flag is raised around setChecked so that the switch's change listener
            // ignores this programmatic change.
            this.activity.broadcastEnabled = true;
            this.activity.switchButton.setChecked(this.enable);
            this.activity.broadcastEnabled = false;
        } else {
            result = false;
        }
        return result;
    }
}
