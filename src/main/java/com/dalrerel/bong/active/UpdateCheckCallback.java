/*
 * Acts on the firmware update check. If an update exists and the folder holds both the image and
 * init files, it puts the band in DFU mode, marks BLE as updating, closes the band link, and shows
 * BongXUpdateFragment with FirmwareUpdateListener. The no-update, missing-file and error paths
 * call finishUpdate.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.bong.FirmwareUpdater;
import com.dalrerel.bong.window.BongXUpdateFragment;
import com.dalrerel.sdk.SdkHolder;

import java.io.File;

final class UpdateCheckCallback implements FirmwareUpdater.FirmwareCallback {

    final CheckUpdateRunnable parent;

    UpdateCheckCallback(CheckUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean can) {
        if (can) {
            BongXUpdateFragment update = new BongXUpdateFragment();
            // Mode 0 is Context.MODE_PRIVATE. getDir creates the folder if it is absent, so the
            // test below mainly turns on the two files.
            File tempDir = parent.activity.getDir("bongx_firmware_dir", 0);
            File firmwareFile = new File(tempDir.getPath(), "bongx_firmware.bin");
            File initFile = new File(tempDir.getPath(), "bongx_firmware_init.dat");
            // The folder and both files must exist; otherwise a message is shown and the step
            // ends, with the band left out of DFU mode.
            if ((tempDir.exists()) && (firmwareFile.exists()) && (initFile.exists())) {
                SdkHolder.sdk.enterDfuMode();
                try {
                    // The pause lasts one second, between the DFU-mode command and closing the
                    // band link.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleDeviceManager.setUpdating(true);
                SdkHolder.sdk.closeBong();
                // The fragment receives the user's MAC plus the image and init file paths.
                update.setDfuParams(SdkHolder.sdk.user.getMac(), firmwareFile.getPath(), initFile.getPath());
                update.listener = new FirmwareUpdateListener(this);
                update.show(parent.activity.getFragmentManager(), "bongXupdate");
            } else {
                parent.activity.runOnUiThread(new FirmwareCreateFailRunnable(this));
                BongXBindSucActivity.finishUpdate(parent.activity);
            }
        } else {
            // With no update, the string "start" is posted to the device helper before the step
            // ends.
            SdkHolder.sdk.deviceHelper.post("start");
            BongXBindSucActivity.finishUpdate(parent.activity);
        }
    }

    @Override
    public void onError(String msg) {
        // A null message only skips the toast; the update step still finishes.
        if (msg != null) {
            parent.activity.runOnUiThread(new ShowErrorRunnable(this, msg));
        }
        BongXBindSucActivity.finishUpdate(parent.activity);
    }
}
