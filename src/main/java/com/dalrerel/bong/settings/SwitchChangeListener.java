package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;

final class SwitchChangeListener implements BongSwitchButton.OnSwitchChangeListener {
    final NoDisturbActivity activity;

    SwitchChangeListener(NoDisturbActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the new checked state straight to setNoDisturb, the handler the time picker also
     * calls.
     */
    @Override
    public final void onSwitchChanged(View buttonView, boolean isChecked) {
        NoDisturbActivity.setNoDisturb(activity, isChecked);
    }
}
