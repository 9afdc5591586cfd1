/*
 * Logs in with a phone number and password and applies the outcome to LoginActivity. c() returns
 * the SDK login result. a() takes a UserMac result and an exception. It either restores the login
 * button and reports the failure, or stores the phone number, hides the keyboard, closes the login
 * screen and opens TabActivity.
 */
package com.dalrerel.bong.login;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.app.BongApp;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserMac;
import com.tencent.bugly.crashreport.CrashReport;

final class LoginTask extends com.litesuits.android.a.p {
    final LoginActivity activity;
    final String phone;
    final String password;

    LoginTask(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    protected final void a(Object result, Exception exception) throws Exception {
        UserMac user = (UserMac) result;
        // A null result, a null user or a user that is not logged in all count as failure; the
        // button is re-enabled and relabelled so the user can retry.
        if ((user == null) || (user.user == null) || (!user.user.isLogin())) {
            activity.loginButton.setEnabled(true);
            activity.loginButton.setText(R.string.login);
            activity.progressBar.setVisibility(View.GONE);
            // An exception goes to the SDK handler; the generic login_fail message is shown only
            // when there is none.
            if (exception != null) {
                SdkHolder.sdk.options.handle(exception);
                return;
            }
            SdkHolder.dataStore.show(R.string.login_fail);
            return;
        }

        BongApp.getInstance().startLbsService();
        com.litesuits.android.b.a_2.c(com.dalrerel.bong.login.LoginActivity.TAG, "登陆成功...");
        // The phone number is saved under "phone" only on success.
        SdkHolder.sdk.preferences.put("phone", phone);
        ((InputMethodManager) activity.getApplicationContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Finishing LoginActivity means back from TabActivity does not return to the login form.
        activity.finish();
        CrashReport.setUserId(SdkHolder.sdk.user.getName());
        Intent intent = new Intent();
        intent.setClass(activity, TabActivity.class);
        activity.startActivity(intent.putExtra("key_bong_need_refresh_home", true));
    }

    @Override
    protected final Object c() throws Exception {
        // Its result is cast to UserMac in a().
        return SdkHolder.sdk.login(phone, password);
    }
}
