/*
 * Shows the countdown activity's clear button while the watched text is non-empty and hides it
 * otherwise. Only onTextChanged does anything.
 */
package com.dalrerel.bong.settings;

import android.text.Editable;
import android.text.TextWatcher;

final class CountdownInputWatcher implements TextWatcher {
    final CountDownTimerSettingActivity activity;

    CountdownInputWatcher(CountDownTimerSettingActivity countDownTimerSettingActivity) {
        this.activity = countDownTimerSettingActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden button keeps its
        // layout space and the row does not shift.
        if (charSequence.length() > 0) {
            this.activity.clearButton.setVisibility(0);
        } else {
            this.activity.clearButton.setVisibility(4);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
