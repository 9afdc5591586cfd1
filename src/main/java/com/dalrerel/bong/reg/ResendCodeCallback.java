/*
 * Handles the reply to a resend-code request on Reg2CodeActivity, and dismisses the progress
 * dialog first on both paths. A sent code shows a toast and starts the countdown. A refused send
 * toasts the server message, and an exception goes to sdk.options.handle. In either failure case
 * this screen finishes and Reg1PhoneActivity is opened, so the flow restarts from there.
 */
package com.dalrerel.bong.reg;

import android.content.Intent;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;

final class ResendCodeCallback extends com.litesuits.http.h.a.b_2 {
    final Reg2CodeActivity activity;

    @Override
    protected final void a(Object obj) {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        activity.dismissProgressDialog();
        // Success is judged by isSendSmsOk here, not isOkAndCheckLogin. As in SendCodeCallback,
        // the countdown starts with its first tick one second out.
        if (userSecurityResult.isSendSmsOk()) {
            SdkHolder.dataStore.showToast(R.string.auth_code_send);
            activity.startCountdown();
            return;
        }
        SdkHolder.dataStore.showToast(userSecurityResult.message);
        activity.finish();
        activity.startActivity(new Intent(activity.activity, Reg1PhoneActivity.class));
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {
        SdkHolder.sdk.options.handle(exception);
        activity.dismissProgressDialog();
        activity.finish();
        activity.startActivity(new Intent(activity.activity, Reg1PhoneActivity.class));
    }

    ResendCodeCallback(Reg2CodeActivity reg2CodeActivity) {
        activity = reg2CodeActivity;
    }
}
