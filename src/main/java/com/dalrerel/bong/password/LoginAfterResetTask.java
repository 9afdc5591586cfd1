/*
 * Signs in with the freshly reset password. c() performs the SDK login with the stored phone and
 * password. a() receives the UserMac result or the exception, closes the activity's progress
 * dialog, and then either opens the main tab screen or shows a failure dialog.
 */
package com.dalrerel.bong.password;

import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.app.BongApp;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserMac;
import com.dalrerel.sdk.helper.DialogUtils;
import com.litesuits.android.a.p;

/**
 * 修改密码 并 登录
 */
final class LoginAfterResetTask extends p {
    final PsdReset3InputNewActivity activity;
    final String phone, password;

    LoginAfterResetTask(PsdReset3InputNewActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    protected final void a(Object data, Exception exception) throws Exception {

        UserMac result = (UserMac) data;
        // isFinishing is checked first so that dismiss is not called on a dialog whose window is
        // going away.
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (exception != null) {
            // The exception is only reported here; the result checks below still decide between
            // success and failure.
            SdkHolder.sdk.options.handleException(exception);
        }
        // Success needs a non-null result, a non-null user and isLogin(); if any of these is
        // missing, the failure dialog is shown.
        if (result != null && result.user != null && result.user.isLogin()) {

            BongApp.getInstance().startLbsService();
            SdkHolder.dataStore.showToast(R.string.psd_modify_success);
            com.litesuits.android.b.a_2.c(activity.TAG, "修改密码 并 登陆成功...");
            // 进入主页。
            activity.finish();
            // The reset screen is finished before TabActivity opens, so Back from the main screen
            // does not return to the reset flow.
            Intent i = new Intent();
            i.setClass(activity.activity, TabActivity.class);
            activity.startActivity(i);
        } else {
            // 失败
            DialogUtils.showDialogFromRes(activity.activity, R.string.tips, R.string.psd_modify_failed);
        }
    }


    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.login(phone, password);
    }
}
