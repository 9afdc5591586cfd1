package com.dalrerel.bong.settings;

import com.dalrerel.bong.FirmwareUpdater;
import com.dalrerel.bong.window.BongXUpdateFragment;
import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.sdk.SdkHolder;

import java.io.File;

final class FirmwareUpdateCallback implements FirmwareUpdater.FirmwareCallback {
    final CommonSettingActivity activity;

    @Override
    public final void onResult(boolean z) {
        // On false only the red dot is refreshed.
        if (z) {
            File dir = this.activity.getDir("bongx_firmware_dir", 0);
            File file = new File(dir.getPath(), "bongx_firmware.bin");
            File file2 = new File(dir.getPath(), "bongx_firmware_init.dat");
            // Both the .bin and the init .dat must exist in the private firmware dir (getDir mode
            // 0, MODE_PRIVATE). Otherwise the error goes to the UI thread and the update stops
            // here, before the band is put in update mode.
            if (!dir.exists() || !file.exists() || !file2.exists()) {
                this.activity.runOnUiThread(new FirmwareFileErrorRunnable(this));
                this.activity.updateUpgradeRedDot();
                return;
            }
            SdkHolder.sdk.enterDfuMode();
            // Pauses one second after enterDfuMode and before disconnecting. An interrupt is
            // printed and the update carries on.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BleDeviceManager.setUpdating(true);
            SdkHolder.sdk.closeBong();
            BongXUpdateFragment bongXUpdateFragment = new BongXUpdateFragment();
            bongXUpdateFragment.setDfuParams(SdkHolder.sdk.user.getMac(), file.getPath(), file2.getPath());
            bongXUpdateFragment.listener = new FirmwareUpdateListener(this);
            bongXUpdateFragment.show(this.activity.getFragmentManager(), "bongXupdate");
        }
        this.activity.updateUpgradeRedDot();
    }

    @Override
    public final void onError(String str) {
        if (str != null) {
            this.activity.runOnUiThread(new ShowMessageRunnable(this, str));
        }
        this.activity.updateUpgradeRedDot();
    }

    FirmwareUpdateCallback(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }
}
