package com.dalrerel.bong.settings;

import com.dalrerel.bong.adapter.MessageActionListener;

/**
 * Forwards left and right clicks to the activity's actions. The item index is ignored and
 * edits do nothing.
 */
final class CountdownPageCallback implements MessageActionListener {
    final CountDownTimerSettingActivity activity;

    CountdownPageCallback(CountDownTimerSettingActivity countDownTimerSettingActivity) {
        this.activity = countDownTimerSettingActivity;
    }

    @Override
    public final void onLeftClick(int i) {
        activity.onLeftAction();
    }

    @Override
    public final void onRightClick(int i) {
        activity.onRightAction();
    }

    @Override
    public final void onEdit(int i) {
    }
}
