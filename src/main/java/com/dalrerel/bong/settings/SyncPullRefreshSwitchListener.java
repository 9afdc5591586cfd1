/*
 * Mirrors the switch into SdkHolder.sdk.enabled and the stored key_sync_pull_refresh_open flag,
 * then posts "start" to deviceHelper when the switch is turned on or "stop_must" when it is turned
 * off.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.SdkHolder;

final class SyncPullRefreshSwitchListener implements BongSwitchButton.OnSwitchChangeListener{
    final SettingActivity activity;

    SyncPullRefreshSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onSwitchChanged(View paramView, boolean paramBoolean) {
        SdkHolder.sdk.enabled = paramBoolean;
        // The value is stored before the post, so it persists whichever command is sent.
        SdkHolder.sdk.preferences.putBoolean("key_sync_pull_refresh_open", paramBoolean);
        if (paramBoolean) {
            SdkHolder.sdk.deviceHelper.post("start");
            return;
        }
        SdkHolder.sdk.deviceHelper.post("stop_must");
    }
}
