/*
 * Sync listener that turns the light clock on or off after a running sync stops. onConnected asks
 * the sync manager to stop. onSyncStop then sends the enabled flag to the device. onSyncFinished
 * or onError close the progress dialog and report to the optional callback.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;

import com.dalrerel.bong.UpdateListener;
import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.EnableSyncAction;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.sdk.BongSdk;

final class LightClockSyncTask extends SyncListener {
    final LightClockActivity activity;
    final boolean enabled;
    final ProgressDialog dialog;
    final UpdateListener callback;

    LightClockSyncTask(LightClockActivity activity, boolean enabled, ProgressDialog dialog, UpdateListener callback) {
        super();
        this.activity = activity;
        this.enabled = enabled;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onSyncStop() {
        BluetoothSyncManager syncManager = SdkHolder.sdk.appHelper;
        boolean enable = enabled;
        // Send right away when the device is already discovered, otherwise scan first
        if (syncManager.discovered.get()) {
            syncManager.gatt.setLightClock(enable);
        } else {
            // Without a discovered device, the flag is kept in an EnableSyncAction that is set as
            // the manager's callback, and a scan starts with a newly created device object.
            syncManager.callback = new EnableSyncAction(syncManager, enable);
            syncManager.scanAndSync(BongSdk.createBleDevice(), null);
        }
    }

    @Override
    public final void onError(SyncError error) {
        // The dialog is cancelled only if it is still showing, and the callback may be null.
        // onSyncFinished makes the same two checks.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onConnected() {
        SdkHolder.sdk.appHelper.stopSync();
    }

    @Override
    public final void onSyncFinished() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
