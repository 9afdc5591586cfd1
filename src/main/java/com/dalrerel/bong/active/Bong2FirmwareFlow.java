/*
 * Takes a bongII through numbered steps on the shared controller from SdkHolder.sdk.appHelper:
 * read the firmware version, enable notification, read the SN data, write the time, light the
 * band, then stop the sync. The step field carries the state between callbacks. onConnected and
 * onConnectIntent each act on the current step and advance it, and they write what they parse into
 * the activity's bong. onSyncFinished and onError then choose between the confirm view and a retry
 * dialog.
 */
package com.dalrerel.bong.active;

import android.content.Intent;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.BongBleController;
import com.dalrerel.sdk.DeviceCommandCallback;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.b_2;
import com.litesuits.common.d.f;

final class Bong2FirmwareFlow extends SyncListener {
    final Bong2BindActivity activity;
    final Bong2BindActivity.ScannedDevice item;
    /**
     * Assigned only in onSyncStop, so onConnected and onConnectIntent depend on that call having
     * happened first.
     */
    BongBleController command;
    /**
     * Runs from 1 to 5: 1 waits for firmware data, 2 for SN data, 3 for the time write, 4 for the
     * light command, and at 5 neither callback does anything.
     */
    int step = 1;

    Bong2FirmwareFlow(Bong2BindActivity activity, Bong2BindActivity.ScannedDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onSyncStop() {
        a_2.c(Bong2BindActivity.TAG, "1.0 发送读取固件版本命令");
        this.command = SdkHolder.sdk.appHelper.gatt;
        this.command.readFirmwareVersion();
    }

    @Override
    public final void onConnected() {
        // Callbacks are ignored while the activity is not active; otherwise every call makes the
        // scanned item the selected device.
        if(this.activity.active) {
            this.activity.selectedDevice = this.item;
            if(this.step == 1) {
                this.step = 1;
                a_2.c(Bong2BindActivity.TAG, "1.1 读固件版本Notification()");
                this.command.enableNotification();
            } else if(this.step == 3) {
                a_2.c(Bong2BindActivity.TAG, "3.0 写时间完成");
                this.step = 4;
                a_2.c(Bong2BindActivity.TAG, "4.0 发送点亮手环命令");
                BluetoothSyncManager manager = SdkHolder.sdk.appHelper;
                // If the controller is already discovered, command 6 is sent directly; otherwise a
                // DeviceCommandCallback is installed and a new scan and sync starts.
                if(manager.discovered.get()) {
                    manager.gatt.sendCommand(6);
                } else {
                    manager.callback = new DeviceCommandCallback(manager);
                    manager.scanAndSync(BongSdk.createBleDevice(), null);
                }
            } else if(this.step == 4) {
                a_2.c(Bong2BindActivity.TAG, "4.1 点亮手环完成");
                this.step = 5;
                // The sync is stopped from a runnable posted to handler2, not inside this
                // callback.
                this.activity.handler2.post(new LightDoneRunnable(this));
            }
        }

    }

    @Override
    public final void onConnectIntent(Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        String hex;
        // Missing data is ignored and the step stays where it is.
        if(data != null) {
            if(a_2.a) {
                a_2.c(Bong2BindActivity.TAG, "data ：" + f.b(data));
            }

            if(this.step == 1) {
                this.activity.bong = BongCommands.parseBong(data);
                this.activity.bong.setMac(this.item.device.getAddress());
                this.activity.bong.setName(this.item.device.getName());
                a_2.c(Bong2BindActivity.TAG, "1.2 读取的 bong 固件版本：" + String.valueOf(this.activity.bong));
                this.step = 2;
                a_2.c(Bong2BindActivity.TAG, "2.0 发送读取SN信息命令");
                this.command.requestStatus();
            } else if(this.step == 2) {
                a_2.c(Bong2BindActivity.TAG, "2.1 读取SN信息");

                // Each byte is read as two base-16 characters, so a string starting "0a0f03" gives
                // color 10, year 15 and month 3. A parse error, such as a string shorter than
                // eight characters, is printed and skipped. Year and month stay unset if the error
                // comes before they are stored, and the flow still moves on to writing the time.
                try {
                    hex = f.b(data);
                    int color = Integer.parseInt(hex.substring(0, 2), 16);
                    this.activity.bong.setColor(color);
                    int year = Integer.parseInt(hex.substring(2, 4), 16);
                    int month = Integer.parseInt(hex.substring(4, 6), 16);
                    // the fourth byte is parsed but its value is not used
                    Integer.parseInt(hex.substring(6, 8), 16);
                    this.activity.bong.setYear(year);
                    this.activity.bong.setMonth(month);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                a_2.c(Bong2BindActivity.TAG, "2.2 bong SN信息：" + String.valueOf(this.activity.bong));
                this.step = 3;
                a_2.c(Bong2BindActivity.TAG, "3.0 发送写时间命令");
                this.command.writeTime();
            }
        }

    }

    @Override
    public final void onSyncFinished() {
        // b_2.a over the bong's MAC chooses the path: false shows the confirm view, true offers to
        // light the same device again.
        if(!b_2.a(this.activity.bong.getMac())) {
            this.activity.showConfirm();
        } else {
            this.activity.showLightAgainDialog(this.item);
        }

    }

    @Override
    public final void onError(SyncListener.SyncError error) {
        // The error description is reported before the retry is offered for the same device.
        SdkHolder.sdk.errorListener.report(error.des);
        this.activity.showLightAgainDialog(this.item);
    }
}
