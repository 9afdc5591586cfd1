/*
 * Handles the reply to the code request made in the code screen's onCreate. It closes the dialog
 * and shows either the sent toast or the server message.
 */
package com.dalrerel.bong.password;

import android.os.Message;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;

final class SendCodeCallback extends com.litesuits.http.h.a.b_2 {
    final PsdReset2CodeActivity activity;

    SendCodeCallback(PsdReset2CodeActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送验证码到手机
     */
    @Override
    protected final void a(Object data) {

        UserSecurityResult result = (UserSecurityResult) data;
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The countdown starts on any HTTP reply, including one whose result reports failure, so
        // resend stays locked for 60 seconds either way.
        final Message msgTimer = activity.handler.obtainMessage();
        msgTimer.what = 1;
        activity.handler.sendMessageDelayed(msgTimer, 1000);


        if (result.isOkAndCheckLogin()) {
            //成功发送
            SdkHolder.dataStore.showToast(R.string.auth_code_send);

        } else {
            // 异常返回
            SdkHolder.dataStore.showToast(result.message);
        }
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {

        // A transport failure schedules no tick, so the label is enabled at once to allow a retry.
        activity.timerView.setEnabled(true);
        SdkHolder.sdk.options.handleException(exception);
        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
