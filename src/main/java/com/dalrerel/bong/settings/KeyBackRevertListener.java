/*
 * Dialog key listener for the light-clock screen that treats Back as a cancel and sets the twinkle
 * switch back to the state given at construction.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBackRevertListener implements DialogInterface.OnKeyListener {
    final LightClockActivity activity;
    final boolean checked;

    KeyBackRevertListener(LightClockActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
                               KeyEvent event) {
        // Only Back is consumed and returns true. Any other key returns false, so the dialog
        // handles it as usual.
        boolean ret = true;
        if (keyCode == 4) {
            // Back key: close the dialog and restore the switch while the toggle is marked pending
            dialog.cancel();
            LightClockActivity activity = this.activity;
            // pendingToggle is true only while setChecked runs and is set back to false right
            // after it.
            activity.pendingToggle = true;
            activity.twinkleSwitch.setChecked(checked);
            LightClockActivity activity2 = this.activity;
            activity2.pendingToggle = false;
        } else {
            ret = false;
        }
        return ret;
    }
}
