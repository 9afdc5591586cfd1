/*
 * On any dialog button, copies a fixed account string to the clipboard, shows the copy_suc toast
 * and opens the messaging app through ShareUtil.getWxApi.
 */
package com.dalrerel.bong.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.ShareUtil;

 final class CopyWechatDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    CopyWechatDialogListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")). setText("demoaccount");
        // The toast comes before the app switch, so it appears while this screen is still in
        // front.
        SdkHolder.dataStore.showToast(R.string.copy_suc);
        ShareUtil.getWxApi((Context) this.activity.activity).openWXApp();
    }
}
