package com.dalrerel.bong.active;

import com.dalrerel.sdk.AlarmAppHelper;
import com.dalrerel.sdk.BindCallback;
import com.dalrerel.sdk.BongTask;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;

final class ScanStartTask extends BongTask {

    final BongBindActivity activity;

    ScanStartTask(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSyncStop() {
        AlarmAppHelper appHelper = SdkHolder.sdk.appHelper;
        if (appHelper.discovered.get()) {// 已经寻找到，直接绑定
            appHelper.gatt.findBongAndBind();
        } else {
            // If nothing was discovered, a fresh BindCallback replaces the old one before scanning
            // starts with a newly created device.
            appHelper.callback = new BindCallback(appHelper);
            appHelper.scanAndSync(BongSdk.createBleDevice(), null);
        }
    }
}
