/*
 * On dialog cancel, aborts the update of its BongUpdater and leaves the handler's queued tasks in
 * place, unlike CancelCallbacksListener.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

/** Listener helper class */
final class CancelUpdateListener implements DialogInterface.OnCancelListener {

    final BongUpdater updater;

    CancelUpdateListener(BongUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BongUpdater.abortUpdate(updater);
    }
}
