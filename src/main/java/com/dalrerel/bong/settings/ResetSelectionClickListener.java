/*
 * Resets the add-notification form. Both item cells get the gray-bordered white background again,
 * and the trigger and event labels go back to gray prompt text. The add text is hidden and the add
 * container is shown.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.R;

final class ResetSelectionClickListener implements View.OnClickListener {
    final MessageNotifySettingActivity activity;

    ResetSelectionClickListener(MessageNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Resources.getDrawable(int) and getColor(int) are the older single-argument forms that do
        // not take a theme.
        activity.addItemLeft.setBackground(activity.getResources().getDrawable(R.drawable
                .bg_white_and_gray_border_conner));
        activity.addItemRight.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_and_gray_border_conner));
        activity.triggerNameText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.triggerNameText.setText(R.string.message_notify_select_trigger_txt);
        activity.eventNameText.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.eventNameText.setText(R.string.message_notify_select_event_txt);
        activity.addNotifyText.setVisibility(View.GONE);
        activity.addNotifyContainer.setVisibility(View.VISIBLE);
    }
}
