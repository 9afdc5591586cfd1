/*
 * Opens the number picker dialog for the quiet duration, starting from quietMinutes cast to int
 * and passing 1 and 600 as its other two arguments.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.sdk.views.NumberPickerDialog;

final class QuietTimePickerClickListener implements View.OnClickListener {
    final LongQuietSettingActivity activity;

    QuietTimePickerClickListener(LongQuietSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NumberPickerDialog.newInstance((int) activity.quietMinutes, 1, 600).show(activity.getFragmentManager(), "number_picker_dialog");
    }
}
