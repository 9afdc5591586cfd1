/*
 * Keeps the SDK's notWifiWarnOpen flag and its stored value under key_not_wifi_network_warn_open
 * in step with the switch, updating memory first and then storage.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.SdkHolder;

final class NotWifiWarnSwitchListener implements BongSwitchButton.OnSwitchChangeListener {
    final SettingActivity activity;

    NotWifiWarnSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onSwitchChanged(View paramView, boolean paramBoolean) {
        SdkHolder.sdk.notWifiWarnOpen = paramBoolean;
        SdkHolder.sdk.preferences.putBoolean("key_not_wifi_network_warn_open", paramBoolean);
    }
}
