/*
 * Dialog button handler for the bind screen that abandons binding. setResult runs before finish,
 * so RESULT_CANCELED is what the starting activity receives.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismisses the dialog and closes the activity as cancelled
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final BongBindActivity activity;

    CancelDialogClickListener(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
