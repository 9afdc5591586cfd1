/*
 * SDK sync listener tied to a dialog: onConnected stops the app helper's sync at once. onSyncStop
 * posts StopUpgradeTask and onSyncFinished posts RetryUpgradeTask, which calls readNewService.
 */
package com.dalrerel.bong;

import android.app.Dialog;
import android.content.Context;

import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.SyncListener.SyncError;

/**
 * SDK callback helper class
 */
final class UpgradeCallback extends SyncListener {

    final Context context;
    final Dialog dialog;
    final BongUpdater manager;

    UpgradeCallback(BongUpdater manager, Dialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onSyncDone() {
        // When sync is done, the dialog is swapped for the updater's progress dialog with the
        // restart message.
        dialog.dismiss();
        manager.showProgress(context, context.getString(R.string.tips_update_upsoft_restart));
    }

    @Override
    public final void onSyncStop() {
        manager.handler.post(new StopUpgradeTask(this));
    }

    @Override
    public final void onConnected() {
        manager.sdk.appHelper.stopSync();
    }

    @Override
    public final void onSyncFinished() {
        manager.handler.post(new RetryUpgradeTask(this));
    }

    @Override
    public final void onError(SyncError error) {
        // Errors dismiss only the dialog given at construction, not the progress dialog, and show
        // the error text.
        dialog.dismiss();
        manager.sdk.errorListener.showText(error.des);
    }
}
