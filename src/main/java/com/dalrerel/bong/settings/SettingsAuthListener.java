/*
 * Handles BongUpdater's prompts for SettingActivity. When a version is found and the flag is
 * false, it shows the update dialog with an AuthRetryListener, which posts "start" once answered;
 * when the flag is true, it posts "start" at once. Both callbacks refresh the firmware badge.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.BongUpdater;
import com.dalrerel.sdk.SdkHolder;

final class SettingsAuthListener implements BongUpdater.PromptListener {
    final SettingActivity activity;

    SettingsAuthListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onVersionFound(String paramString1,
                                     String paramString2, boolean paramBoolean) {
        if (!paramBoolean) {
            this.activity.bongUpdater.showUpdateDialog(this.activity.activity, paramString1, paramString2, paramBoolean, new AuthRetryListener(this));
        } else {
            SdkHolder.sdk.deviceHelper.post("start");
        }
        this.activity.updateFirmwareBadge();
    }

    @Override
    public final void onStart() {
        this.activity.updateFirmwareBadge();
        SdkHolder.sdk.deviceHelper.post("start");
    }
}
