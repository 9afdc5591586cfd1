/*
 * Cancelling the dialog this listener is attached to aborts the update of the BongUpdater it was
 * built with, through BongUpdater.abortUpdate.
 */
package com.dalrerel.bong;

import android.content.DialogInterface;

import com.litesuits.android.b.a_2;

/** Listener helper class */
final class AbandonUpgradeListener implements DialogInterface.OnCancelListener {

    final BongUpdater manager;

    AbandonUpgradeListener(BongUpdater manager) {
        this.manager = manager;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        a_2.c(BongUpdater.LOG_TAG, "放弃升级，断开连接...");
        BongUpdater.abortUpdate(manager);
    }
}
