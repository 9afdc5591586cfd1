/*
 * Logs the user in with the phone and password from registration and, on success, moves on to the
 * tab screen. c() calls sdk.login, uploads the avatar when the activity says it changed, and
 * returns either a logged-in UserMac or null. a(...) casts its object to UserMac and dismisses the
 * activity's progress dialog on every path. It then either shows the registration-failed dialog,
 * or calls startLbsService, toasts success and replaces this activity with TabActivity.
 */
package com.dalrerel.bong.reg;

import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.app.BongApp;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserMac;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.p;

final class LoginTask extends p {
    final Reg6NameActivity activity;
    final String password;
    final String phone;

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        UserMac userMac = (UserMac) obj;
        activity.progressDialog.dismiss();
        if (userMac == null || userMac.user == null || !userMac.user.isLogin()) {
            DialogUtils.showDialogFromRes(activity.activity, R.string.reg_fail, R.string.reg_fail_retry);
            return;
        }
        BongApp.getInstance().startLbsService();
        com.litesuits.android.b.a_2.c(Reg6NameActivity.TAG, "\u6ce8\u518c \u5e76 \u767b\u9646\u6210\u529f...");
        SdkHolder.dataStore.showToast(R.string.reg_success);
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity.activity, TabActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final Object c() throws Exception {
        UserMac loginWithPassword = SdkHolder.sdk.login(phone, password);
        if (loginWithPassword != null && loginWithPassword.user != null && loginWithPassword.user.isLogin()) {
            if (activity.avatarChanged) {
                UserCenter.uploadAvatar(activity.avatarFile);
            }
        } else {
            // A UserMac with no logged-in user is turned into null, so c() returns either null or
            // a logged-in result.
            loginWithPassword = null;
        }
        return loginWithPassword;
    }

    LoginTask(Reg6NameActivity reg6NameActivity, String str, String password) {
        activity = reg6NameActivity;
        phone = str;
        this.password = password;
    }
}
