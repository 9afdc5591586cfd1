/*
 * Dialog button handler that only dismisses the dialog; the activity reference it stores is never
 * read.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final TabActivity activity;

    DismissClickListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
