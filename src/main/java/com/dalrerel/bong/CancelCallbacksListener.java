/*
 * On dialog cancel, drops every pending callback and message on the updater's handler, then aborts
 * the update, so tasks queued earlier never run.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

/** Listener helper class */
final class CancelCallbacksListener implements DialogInterface.OnCancelListener {

    final BongUpdater manager;

    CancelCallbacksListener(BongUpdater manager) {
        this.manager = manager;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        manager.handler.removeCallbacksAndMessages(null);
        BongUpdater.abortUpdate(manager);
    }
}
