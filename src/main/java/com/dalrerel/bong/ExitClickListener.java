/*
 * Dialog button handler that dismisses the dialog first and then finishes the tab activity, so the
 * dialog window closes before its activity goes away.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final TabActivity activity;

    ExitClickListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
