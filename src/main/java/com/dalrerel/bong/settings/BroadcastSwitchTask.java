/*
 * Drives one broadcast switch over Bluetooth as a sync listener. Once connected, it stops the
 * sync. When the sync stops, it sends the enable flag, either directly through gatt when
 * discovered is set or by installing a DisableSyncAction as the sync manager's callback and
 * scanning again. Finishing or failing closes the progress dialog if it is still showing and then
 * reports to the callback, if one was given.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;

import com.dalrerel.bong.UpdateListener;
import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.DisableSyncAction;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.sdk.BongSdk;

final class BroadcastSwitchTask extends SyncListener {
    final BluetoothBroadcastActivity activity;
    final boolean enable;
    final ProgressDialog progressDialog;
    final UpdateListener callback;

    BroadcastSwitchTask(BluetoothBroadcastActivity activity, boolean enable, ProgressDialog progressDialog, UpdateListener callback) {
        super();
        this.activity = activity;
        this.enable = enable;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void onSyncFinished() {
        // The dialog may already be gone, for example cancelled by the back key, so it is
        // cancelled only while it is showing.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // The callback may be null. In that case only the dialog is handled.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void onConnected() {
        SdkHolder.sdk.appHelper.stopSync();
    }

    @Override
    public final void onSyncStop() {
        BluetoothSyncManager syncManager = SdkHolder.sdk.appHelper;
        boolean enabled = this.enable;
        // When discovered is set, the flag goes straight out through gatt with no new scan.
        if (syncManager.discovered.get())
        {
            syncManager.gatt.setBroadcast(enabled);
        }
        else
        {
            // The action is installed as the manager's callback before scanAndSync runs, and the
            // scan itself is given a null listener.
            syncManager.callback = new DisableSyncAction(syncManager, enabled);
            syncManager.scanAndSync(BongSdk.createBleDevice(), null);
        }
    }

    @Override
    public final void onError(SyncError error) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        if (callback != null) {
            callback.onError();
        }
    }
}
