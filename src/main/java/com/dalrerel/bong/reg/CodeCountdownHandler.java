/*
 * Drives the resend countdown of Reg2CodeActivity. Each message 1 lowers activity.countdown, shows
 * the seconds left on timerView and reposts itself one second later, until the count reaches zero
 * and the control is enabled again.
 */
package com.dalrerel.bong.reg;

import android.os.Handler;
import android.os.Message;

import com.dalrerel.bong.R;

final class CodeCountdownHandler extends Handler {
    final Reg2CodeActivity activity;

    CodeCountdownHandler(Reg2CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                activity.countdown--;
                // For example, countdown 1 ticks to 0: the label is reset, the view is enabled and
                // no further tick is queued.
                if (activity.countdown <= 0) {
                    activity.timerView.setText(R.string.code_free_get);
                    activity.timerView.setEnabled(true);
                } else {
                    activity.timerView.setText(activity.countdown + activity.getString(R.string.code_get_again));
                    activity.handler7.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            default:
                break;
        }
    }
}
