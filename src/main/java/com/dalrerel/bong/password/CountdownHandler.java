/*
 * Drives the resend countdown on the code screen. Each message with what 1 lowers the activity's
 * countdown, then either schedules the next tick one second later or, at zero, shows the free-get
 * text and re-enables the resend label.
 */
package com.dalrerel.bong.password;

import android.os.Handler;
import android.os.Message;

import com.dalrerel.bong.R;

final class CountdownHandler extends Handler {
    final PsdReset2CodeActivity activity;

    CountdownHandler(PsdReset2CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Starting from 60, the first tick shows 59 followed by the resend text. The
                // sixtieth tick reaches 0 and schedules nothing more.
                activity.countdown--;
                if (activity.countdown <= 0) {
                    activity.timerView.setText(R.string.code_free_get);
                    activity.timerView.setEnabled(true);
                } else {
                    activity.timerView.setText(activity.countdown + activity.getString(R.string.code_get_again));
                    activity.handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
        }
    }
}
