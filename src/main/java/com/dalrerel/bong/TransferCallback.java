/*
 * SDK sync listener whose onConnected stops the app helper's sync right away. onSyncStop posts
 * ResetTransferTask and onSyncFinished posts RetryTransferTask to the handler, which calls
 * readNewService. Errors dismiss the updater's progress dialog and show the error text, and
 * onSyncDone does nothing.
 */
package com.dalrerel.bong;

import android.content.Context;

import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.SyncListener.SyncError;

/** SDK callback helper class */
final class TransferCallback extends SyncListener {
    final Context context;
    final BongUpdater manager;

    TransferCallback(BongUpdater manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onSyncDone() {
    }

    @Override
    public final void onSyncStop() {
        manager.handler.post(new ResetTransferTask(this));
    }

    @Override
    public final void onConnected() {
        manager.sdk.appHelper.stopSync();
    }

    @Override
    public final void onSyncFinished() {
        manager.handler.post(new RetryTransferTask(this));
    }

    @Override
    public final void onError(SyncError error) {
        manager.progressDialog.dismiss();
        manager.sdk.errorListener.showText(error.des);
    }
}
