/*
 * Toggles edit mode for the notification list. The edit button's selected state flips and its
 * label switches between the two texts. The adapter's editMode follows the same flag before the
 * list is redrawn.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.adapter.MessageAdapter;

final class EditToggleClickListener implements View.OnClickListener {
    final MessageNotifySettingActivity activity;

    EditToggleClickListener(MessageNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean select = !activity.editButton.isSelected();
        activity.editButton.setSelected(select);
        if (select) {
            activity.editButton.setText("取消");
        } else {
            activity.editButton.setText("编辑");
        }
        MessageAdapter messageAdapter = activity.adapter;
        messageAdapter.editMode = select;
        messageAdapter.notifyDataSetChanged();
    }
}
