package com.dalrerel.bong.active;

import com.dalrerel.sdk.BluetoothSyncManager;
import com.dalrerel.sdk.DeviceSyncCallback;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;

final class ScanStartTask extends SyncListener {

    final BongBindActivity activity;

    ScanStartTask(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSyncStop() {
        BluetoothSyncManager appHelper = SdkHolder.sdk.appHelper;
        if (appHelper.discovered.get()) {// 已经寻找到，直接绑定
            appHelper.gatt.findBongAndBind();
        } else {
            // If nothing was discovered, a fresh DeviceSyncCallback replaces the old one before scanning
            // starts with a newly created device.
            appHelper.callback = new DeviceSyncCallback(appHelper);
            appHelper.scanAndSync(BongSdk.createBleDevice(), null);
        }
    }
}
