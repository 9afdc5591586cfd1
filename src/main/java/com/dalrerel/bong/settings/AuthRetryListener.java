/*
 * Treats both answers of the update dialog opened by SettingsAuthListener the same way: it posts
 * "start" to the SDK's deviceHelper and refreshes the firmware badge on the owner's
 * SettingActivity.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.BongUpdater;
import com.dalrerel.sdk.SdkHolder;

final class AuthRetryListener implements BongUpdater.ConfirmListener {
    final SettingsAuthListener owner;

    AuthRetryListener(SettingsAuthListener settingsAuthListener) {
        this.owner = settingsAuthListener;
    }

    @Override
    public final void onConfirm() {
        SdkHolder.sdk.deviceHelper.post("start");
        this.owner.activity.updateFirmwareBadge();
    }

    @Override
    public final void onCancel() {
        SdkHolder.sdk.deviceHelper.post("start");
        this.owner.activity.updateFirmwareBadge();
    }
}
