package com.dalrerel.bong.active;

import android.content.DialogInterface;

final class BindDialogClickListener implements DialogInterface.OnClickListener {

    final BongBindActivity activity;

    BindDialogClickListener(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button wired to this listener starts the bind check on the server; which is ignored.
        activity.startBindTask();
    }
}
