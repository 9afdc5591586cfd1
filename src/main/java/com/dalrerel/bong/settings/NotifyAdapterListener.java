package com.dalrerel.bong.settings;

import com.dalrerel.bong.adapter.MessageActionListener;

/**
 * Only a right click (the event half of a row) acts: it opens the event picker for that position.
 * Edit and left click do nothing.
 */
final class NotifyAdapterListener implements MessageActionListener {
    final ByHiNotifySettingActivity activity;

    NotifyAdapterListener(ByHiNotifySettingActivity byHiNotifySettingActivity) {
        this.activity = byHiNotifySettingActivity;
    }

    @Override
    public final void onEdit(int paramInt) {
    }

    @Override
    public final void onLeftClick(int paramInt) {
    }

    @Override
    public final void onRightClick(int paramInt)
    {
        ByHiNotifySettingActivity.startEventSelect(this.activity, paramInt);
    }
}
