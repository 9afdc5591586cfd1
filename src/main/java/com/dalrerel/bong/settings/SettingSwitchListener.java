/*
 * Routes each settings switch toggle by view id to the setting it controls. The notification,
 * pull-sync and Wi-Fi switches write SdkHolder.sdk fields and preferences at once, and the WeChat
 * switch runs WeiXinSportBindTask. Turned on, the QQ and screen-lock switches open QQLoginActivity
 * (request 5) or AppLockActivity (request 6) and leave the result to the activity. Unknown ids do
 * nothing.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.sdk.NotificationDetectHelper;

final class SettingSwitchListener implements BongSwitchButton.OnSwitchChangeListener {
    final CommonSettingActivity activity;

    SettingSwitchListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }

    @Override
    public final void onSwitchChanged(View view, boolean z) {
        Intent intent;
        switch (view.getId()) {
            case R.id.notify_enable_switch:
                SdkHolder.sdk.preferences.put("key_notify_enable", z);
                SdkHolder.sdk.notifyEnable = z;
                // The preference and field are written before enabling. If
                // enableNotificationDetect returns false they are reset and the switch is
                // unchecked, so a refused enable leaves all three false.
                if (!z) {
                    NotificationDetectHelper.disableNotificationDetect(this.activity);
                    return;
                } else if (!NotificationDetectHelper.enableNotificationDetect(this.activity)) {
                    SdkHolder.sdk.preferences.put("key_notify_enable", false);
                    SdkHolder.sdk.notifyEnable = false;
                    this.activity.notifyEnableSwitch.setChecked(false);
                    return;
                } else {
                    return;
                }
            case R.id.mOnlyPullSyncOpen:
                SdkHolder.sdk.enabled = z;
                SdkHolder.sdk.preferences.put("key_sync_pull_refresh_open", z);
                if (z) {
                    SdkHolder.sdk.deviceHelper.post("start");
                    return;
                }
                SdkHolder.sdk.deviceHelper.post("stop_must");
                return;
            case R.id.mWiFiWarnOpen:
                SdkHolder.sdk.notWifiWarnOpen = z;
                SdkHolder.sdk.preferences.put("key_not_wifi_network_warn_open", z);
                return;
            case R.id.mUploadToWeiXinHealth:
                // Without a bound band no request is made and the switch stays as toggled.
                // WeiXinSportBindTask resets the switch only when its result is null.
                if (SdkHolder.sdk.user.isBindBong()) {
                    String str;
                    if (z) {
                        str = "open";
                    } else {
                        str = "close";
                    }
                    new WeiXinSportBindTask(this, str, z).c(new Object[0]);
                    return;
                }
                SdkHolder.dataStore.showMessage("需要先绑定手表额 ^_^");
                return;
            case R.id.mUploadtoQQHealth:
                // Turning QQ off clears the login and calls refreshSwitches(). Turning it on
                // writes nothing here.
                if (z) {
                    this.activity.startActivityForResult(new Intent(this.activity.activity, QQLoginActivity.class), 5);
                    return;
                } else {
                    SdkHolder.sdk.clearQqLogin();
                    this.activity.refreshSwitches();
                    return;
                }
            case R.id.mSBScreenLock:
                intent = new Intent(this.activity.activity, AppLockActivity.class);
                if (z) {
                    intent.putExtra("key_lock_setnew", true);
                    intent.putExtra("key_lock_can_back", true);
                    this.activity.startActivityForResult(intent, 6);
                    return;
                }
                // Turning screen lock off only clears key_sl_secret. Turning it on defers to
                // AppLockActivity with the set-new and can-back extras.
                SdkHolder.sdk.preferences.put("key_sl_secret", null);
                return;
            default:
                return;
        }
    }
}
