package com.dalrerel.bong.settings;

import com.dalrerel.bong.adapter.MessageActionListener;

/**
 * Only a right click acts: it removes the event at that position. Edit and left click do nothing.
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
        ByHiNotifySettingActivity.removeEvent(this.activity, paramInt);
    }
}
