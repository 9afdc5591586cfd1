/*
 * Turning the switch on opens QQLoginActivity for a result; turning it off clears the SDK's QQ
 * login and refreshes the health entry through refreshQqHealth.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.login.QQLoginActivity;

final class QqLoginSwitchListener implements BongSwitchButton.OnSwitchChangeListener{
    final SettingActivity activity;

    QqLoginSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onSwitchChanged(View paramView, boolean paramBoolean) {
        if (paramBoolean) {
            // The result returns to SettingActivity under request code 5, so its result handling
            // must match that code.
            this.activity.startActivityForResult(new Intent(this.activity.activity, QQLoginActivity.class), 5);
            return;
        }
        SdkHolder.sdk.clearQqLogin();
        this.activity.refreshQqHealth();
    }
}
