/*
 * Dialog button that runs UserAimActivityOld.saveAim again, whichever button index arrives, so the
 * save is attempted once more.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class OldAimCancelDialogListener implements DialogInterface.OnClickListener {
    final UserAimActivityOld activity;

    OldAimCancelDialogListener(UserAimActivityOld userAimActivityOld) {
        this.activity = userAimActivityOld;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.saveAim();
    }
}
