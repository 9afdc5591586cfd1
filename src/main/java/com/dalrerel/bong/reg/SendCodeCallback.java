/*
 * Handles the reply to the first send-code request, and reaches Reg2CodeActivity through the
 * SendCodeClickListener that sent it. The progress dialog is dismissed on every path. Success
 * toasts and starts the countdown. A refusal or an exception turns timerView back on instead,
 * which undoes the disable done before sending, so the user can tap again.
 */
package com.dalrerel.bong.reg;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.helper.DialogUtils;

final class SendCodeCallback extends com.litesuits.http.h.a.b_2 {
    final SendCodeClickListener outer;

    @Override
    protected final void a(Object obj) {
        UserSecurityResult userSecurityResult = (UserSecurityResult) obj;
        outer.activity.dismissProgressDialog();
        if (userSecurityResult.isOkAndCheckLogin()) {
            SdkHolder.dataStore.showToast(R.string.auth_code_send);
            outer.activity.startCountdown();
            return;
        }
        outer.activity.timerView.setEnabled(true);
        DialogUtils.showDialog(outer.activity.activity, null, userSecurityResult.message);
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 exception) {
        SdkHolder.sdk.options.handle(exception);
        outer.activity.dismissProgressDialog();
        outer.activity.timerView.setEnabled(true);
    }

    SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
        outer = sendCodeClickListener;
    }
}
