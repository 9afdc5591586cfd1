/*
 * Drives the resend countdown on the phone-change screen. Each message with what 1 lowers the
 * activity's countdown and reposts itself a second later, until the count reaches zero and the
 * send button is restored.
 */
package com.dalrerel.bong.settings;

import android.os.Handler;
import android.os.Message;

import com.dalrerel.bong.R;

final class AuthCodeCountdownHandler extends Handler {
    final ModifyPhoneActivity activity;

    AuthCodeCountdownHandler(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.countdown--;
                // Example: a countdown of 3 shows 2 and then 1, one second apart. At 0 the
                // original label returns and the button is enabled again.
                if (activity.countdown <= 0) {
                    activity.sendCodeButton.setText(R.string.set_modify_phone_send_auth_code);
                    activity.sendCodeButton.setEnabled(true);
                    return;
                }
                activity.sendCodeButton.setText(activity.countdown + activity.getString(R.string
                        .set_modify_phone_auth_code_send_again));
                activity.handler.sendEmptyMessageDelayed(1, 1000);
            default:
        }
    }
}
