/*
 * On confirming the dialog, logs out of the SDK and of ImContactManager, then closes
 * SettingActivity and opens LoginActivity.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.social.im.ImContactManager;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        SdkHolder.sdk.logout2();
        ImContactManager.getInstance().logout(null);
        // finish only marks the activity as finishing, so the startActivity call on it that
        // follows still works.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity.activity, LoginActivity.class));
    }
}
