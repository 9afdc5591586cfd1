/*
 * Dialog button handler for the bind screen that ends it with success and does not dismiss the
 * dialog itself. setResult runs before finish, so RESULT_OK reaches the caller.
 */
package com.dalrerel.bong.active;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity with a successful result
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final BongBindActivity activity;

    ConfirmDialogClickListener(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
