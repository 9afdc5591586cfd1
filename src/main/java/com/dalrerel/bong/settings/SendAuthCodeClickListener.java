/*
 * Starts sending a verification code to a new phone number. The trimmed input is checked with
 * isValidPhone, and a cancelable loading dialog opens. A SendAuthCodeTask then starts with the
 * number under the "newPhoneNumber" key.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.HashMap;
import java.util.Map;

final class SendAuthCodeClickListener implements View.OnClickListener {
    final ModifyPhoneActivity activity;

    SendAuthCodeClickListener(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        String phone = activity.phoneInput.getText().toString().trim();
        BongSdk sdk = SdkHolder.sdk;
        // An invalid number stops here with a tip dialog, before any loading dialog or request.
        if (!BongSdk.isValidPhone(phone)) {
            DialogUtils.showDialogFromRes(activity, R.string.tips, R.string.phone_invalid);
            return;
        }
        activity.loadingDialog = ProgressDialog.show(activity.activity, null, activity.getString(R.string.code_sending), true, true);
        activity.loadingDialog.show();
        // requestSmsCode runs only when codeSent is already true, and it receives the untrimmed
        // input text, not the trimmed phone value.
        if (activity.codeSent) {
            SdkHolder.sdk.requestSmsCode(activity.phoneInput.getText().toString());
        }
        params.put("newPhoneNumber", phone);
        new SendAuthCodeTask(this, params).c(new Object[0]);
        activity.markCodeSent();
    }
}
