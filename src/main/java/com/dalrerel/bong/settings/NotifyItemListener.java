/*
 * Routes row actions from the notification list. Every action first records the row position as
 * selectedIndex. onEdit then starts a delete task for that row, while left and right taps open
 * trigger and event selection.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.adapter.MessageActionListener;
import com.dalrerel.sdk.model.NotifyTriggerAndEventInfo;

final class NotifyItemListener implements MessageActionListener {
    final MessageNotifySettingActivity activity;

    NotifyItemListener(MessageNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEdit(int position) {
        activity.selectedIndex = position;
        NotifyTriggerAndEventInfo selectedInfo = activity.adapter.notifyItems.get(position);
        new NotifyDeleteTask(this, selectedInfo, position).c(new Object[0]);
    }

    @Override
    public final void onLeftClick(int position) {
        activity.selectedIndex = position;
        MessageNotifySettingActivity.openTriggerSelect(activity);
    }

    @Override
    public final void onRightClick(int position) {
        activity.selectedIndex = position;
        // Event selection also receives the position, while trigger selection gets only the
        // activity.
        MessageNotifySettingActivity.openEventSelect(activity, position);
    }
}
