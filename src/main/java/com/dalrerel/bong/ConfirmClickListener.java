/*
 * A click on any button of its dialog, whichever it was, calls BongUpdater.restartForUpdate with
 * the updater and context given at construction.
 */
package com.dalrerel.bong;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final BongUpdater manager;

    ConfirmClickListener(BongUpdater manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BongUpdater.restartForUpdate(manager, context);
    }
}
