/*
 * Handles the reply to a manual resend from the code screen. A good result shows a toast, resets
 * the countdown to 60, schedules the first tick and disables the timer label. A bad result or a
 * transport failure finishes the code screen and restarts at step one, so the user enters the
 * number again.
 */
package com.dalrerel.bong.password;

import android.content.Intent;
import android.widget.Toast;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class ResendCodeCallback extends com.litesuits.http.h.a.b_2 {
    final ResendCodeListener parent;

    ResendCodeCallback(ResendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    protected final void a(Object data) {

        UserSecurityResult result = (UserSecurityResult) data;
        // The activity is reached through the listener; the dialog here is the one
        // ResendCodeListener showed.
        if (!parent.activity.isFinishing() && parent.activity.progressDialog != null && parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }
        if (result.isOkAndCheckLogin()) {
            //成功发送
            SdkHolder.dataStore.showToast(R.string.auth_code_send);
            // 设置 1分钟 重复获取。
            parent.activity.countdown = 60;
            // Schedules the same first tick as SendCodeCallback; CountdownHandler continues from
            // there once per second.
            parent.activity.handler.sendEmptyMessageDelayed(1, 1000);
            parent.activity.timerView.setEnabled(false);
        } else {
            // 异常返回
            Toast.makeText(parent.activity.activity.getApplicationContext(), result.message, Toast.LENGTH_LONG).show();
            parent.activity.finish();
            parent.activity.startActivity(new Intent(parent.activity.activity, PsdReset1PhoneActivity.class));
        }
    }


    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {

        if (!parent.activity.isFinishing() && parent.activity.progressDialog != null && parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }

        // The SDK options handler reports the exception before the screen is left.
        SdkHolder.sdk.options.handleException(exception);
        parent.activity.finish();
        parent.activity.startActivity(new Intent(parent.activity.activity, PsdReset1PhoneActivity.class));
    }

}
