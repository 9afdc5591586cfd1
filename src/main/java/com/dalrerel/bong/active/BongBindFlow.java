/*
 * Coordinates a BongBindActivity bind over the shared controller from SdkHolder.sdk.appHelper,
 * with step values 0, 1 and 2 carrying progress between callbacks. onSyncStop prepares the link
 * and takes the controller; onConnected and onConnectIntent then advance through the steps.
 * Finishing the sync shows the light dialog, and failing it shows the light-again dialog.
 */
package com.dalrerel.bong.active;

import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.BongBleController;
import com.dalrerel.sdk.DeviceSyncCallback;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;
import com.litesuits.common.d.f;

/**
 * Reads the firmware info of the bong being bound and then writes the current time to it.
 */
final class BongBindFlow extends SyncListener {
    final BongBindActivity activity;
    /**
     * Assigned at the end of onSyncStop after either branch; the step callbacks use it.
     */
    BongBleController command;
    int step = 0;

    BongBindFlow(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSyncStop() {
        BluetoothSyncManager manager = SdkHolder.sdk.appHelper;
        if(manager.discovered.get()) {
            manager.gatt.prepare();
        } else {
            manager.callback = new DeviceSyncCallback(manager);
            manager.scanAndSync(BongSdk.createBleDevice(), null);
        }

        this.command = SdkHolder.sdk.appHelper.gatt;
    }

    @Override
    public final void onConnected() {
        // Nothing happens until the activity's bindStarted flag is set.
        if(this.activity.bindStarted) {
            if(this.step == 0) {
                this.step = 1;
                this.command.readFirmwareVersion();
            } else if(this.step == 1) {
                // The step stays at 1 here; only firmware data arriving in onConnectIntent moves
                // it to 2.
                this.command.enableNotification();
            } else if(this.step == 2) {
                // Resetting to 0 makes a later sync start again from the firmware read. Stopping
                // the sync is delayed 400 ms through WriteTimeDoneRunnable on handler3.
                this.step = 0;
                a_2.c("BongBind.BongBindActivity", "write time over");
                this.activity.handler3.postDelayed(new WriteTimeDoneRunnable(this), 400L);
            }
        }

    }

    @Override
    public final void onConnectIntent(Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        if(a_2.a) {
            String hex = f.b(data);
            a_2.c("BongBind.BongBindActivity", "data \uff1a" + hex);
        }

        // Data that arrives outside step 1 is ignored. The MAC comes from the activity's address,
        // not from a scanned device.
        if(data != null && this.step == 1) {
            this.activity.bong = BongCommands.parseBong(data);
            this.activity.bong.setMac(this.activity.address);
            a_2.c("BongBind.BongBindActivity", "固件bong：" + String.valueOf(this.activity.bong));
            this.step = 2;
            this.command.writeTime();
        }

    }

    @Override
    public final void onSyncFinished() {
        // The light dialog is shown only while the activity is resumed; otherwise the finish has
        // no visible effect.
        if(this.activity.resumed) {
            this.activity.showLightDialog();
        }

    }

    @Override
    public final void onError(SyncListener.SyncError error) {
        this.activity.showLightAgainDialog();
    }
}
