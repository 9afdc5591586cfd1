/*
 * Runnable that shows the activity's sync dialog. When no sync is running, it also shows the band
 * dialog for one second and then either reads the firmware version or starts a sync with the given
 * device.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;

final class ConnectTask implements Runnable {

    final boolean autoConnect;

    final BluetoothDevice device;

    final BleSupportActivityGroup activity;

    ConnectTask(BleSupportActivityGroup group, boolean autoConnect, BluetoothDevice bluetoothDevice) {
        this.activity = group;
        this.autoConnect = autoConnect;
        this.device = bluetoothDevice;
    }

    @Override
    public final void run() {
        try {
            this.activity.showSyncDialog();
            // If a sync is already in progress, only the sync dialog is shown.
            if (!SdkHolder.sdk.appHelper.syncing.get()) {
                this.activity.bongDialog.show();
                this.activity.handler.postDelayed(new DismissDialogTask(this), 1000);
                if (this.autoConnect) {
                    // A Band II with no stored firmware version has its version read first, with
                    // the header hidden. Otherwise the header is shown and the sync with this
                    // device starts using the activity's syncTask.
                    if (SdkHolder.sdk.user.isBongII()
                            && TextUtils.isEmpty(SdkHolder.sdk.user.getFirmwareVer())) {
                        ((BleSupportActivityGroup) this.activity).syncHeader.setVisibility(View.GONE);
                        this.activity.readFirmwareVersion();
                    } else {
                        ((BleSupportActivityGroup) this.activity).syncHeader.setVisibility(View.VISIBLE);
                        SdkHolder.sdk.appHelper.startSyncWithDevice(device, ((BleSupportActivityGroup) this.activity).syncTask);
                    }
                } else {
                    ((BleSupportActivityGroup) this.activity).syncHeader.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Exceptions from the dialog and sync calls are printed, and the task simply ends.
            e.printStackTrace();
        }
    }

}
