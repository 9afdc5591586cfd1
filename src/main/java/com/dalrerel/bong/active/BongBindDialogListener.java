/*
 * Click handler for a BongBindActivity dialog; any button calls initTopBar on the activity.
 */
package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BongBindDialogListener implements DialogInterface.OnClickListener {
    final BongBindActivity activity;

    BongBindDialogListener(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.initTopBar();
    }
}
