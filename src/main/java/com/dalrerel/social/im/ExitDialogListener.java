/*
 * Dismisses the conflict dialog, clears the activity's stored dialog builder and finishes the
 * session activity.
 */
package com.dalrerel.social.im;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final ImSessionActivity activity;

    ExitDialogListener(ImSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // The builder reference is dropped before finish, so the activity no longer holds the
        // builder of a dismissed dialog.
        this.activity.conflictBuilder = null;
        this.activity.finish();
    }
}
