/*
 * Starts a countdown on the band from the minutes typed in CountDownTimerForBongXXActivity. It
 * hides the keyboard, shows a cancelable progress dialog, converts and saves the input, and sends
 * a countDown command whose two listeners close the dialog and report the result. A band that is
 * neither X nor XX gets an unsupported message, and the activity finishes without sending.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class StartCountdownClickListener implements View.OnClickListener {
    final CountDownTimerForBongXXActivity activity;

    StartCountdownClickListener(CountDownTimerForBongXXActivity countDownTimerForBongXXActivity) {
        this.activity = countDownTimerForBongXXActivity;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) this.activity.activity.getApplicationContext().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.timeEdit.getWindowToken(), 0);
        if (SdkHolder.sdk.user.isBongXOrXX()) {
            this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.load_ing));
            this.activity.progressDialog.setCancelable(true);
            String obj = this.activity.timeEdit.getText().toString();
            // Empty, non-digit or too large input keeps the previous countDownSeconds, and that
            // value is still sent. "12" gives 720 seconds, which is also saved as key_count_time.
            if (!TextUtils.isEmpty(obj) && TextUtils.isDigitsOnly(obj)) {
                try {
                    int minutes = Integer.parseInt(obj);
                    // Integer.MAX_VALUE / 60 is 35791394, and 35791394 * 60 = 2147483640 still
                    // fits in an int. 35791395 would overflow, so it is ignored like invalid
                    // input. Input "0" passes and sends a zero-second countdown.
                    if (minutes <= Integer.MAX_VALUE / 60) {
                        // input is in minutes
                        this.activity.countDownSeconds = minutes * 60;
                        SdkHolder.sdk.preferences.put("key_count_time", this.activity.countDownSeconds);
                    }
                } catch (NumberFormatException e) {
                    // out of int range: keep the previous countDownSeconds
                }
            }
            // The dialog is dismissed only by the two listeners or by the user cancelling it.
            SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.countDown(this.activity.countDownSeconds), new CountdownStartSuccessListener(this), new CountdownStartFailListener(this)));
            return;
        }
        SdkHolder.dataStore.show("不能支持呢...");
        this.activity.finish();
    }
}
