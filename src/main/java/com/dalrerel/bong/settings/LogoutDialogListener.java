/*
 * Logs out of both the SDK and ImContactManager, finishes the settings activity and starts
 * LoginActivity.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.social.im.ImContactManager;

final class LogoutDialogListener implements DialogInterface.OnClickListener {
    final CommonSettingActivity activity;

    LogoutDialogListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SdkHolder.sdk.logout();
        ImContactManager.getInstance().logout(null);
        this.activity.finish();
        Intent intent = new Intent(this.activity.activity, LoginActivity.class);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10008000). It clears
        // the back stack, so pressing back at login cannot return to settings.
        intent.setFlags(268468224);
        this.activity.startActivity(intent);
    }
}
