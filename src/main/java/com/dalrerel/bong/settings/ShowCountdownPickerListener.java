/*
 * Opens a NumberPickerDialog seeded with the current countdown in whole minutes, countDownSeconds
 * / 60 by integer division, so 150 seconds gives 2. The 0 and 60 are passed through unchanged.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.sdk.views.NumberPickerDialog;

final class ShowCountdownPickerListener implements View.OnClickListener {
    final CountDownTimerForBongXXActivity activity;

    ShowCountdownPickerListener(CountDownTimerForBongXXActivity countDownTimerForBongXXActivity) {
        this.activity = countDownTimerForBongXXActivity;
    }

    @Override
    public final void onClick(View view) {
        NumberPickerDialog.newInstance(this.activity.countDownSeconds / 60, 0, 60).show(this.activity.getFragmentManager(), "倒计时");
    }
}
