/*
 * Handles taps on rows of the animation library list by either opening the drawing screen or
 * toggling the row's selection. An item with a negative status, or any item while the screen is in
 * editing mode, clears the selection and starts DrawBongAnimationActivity for a result with
 * request code 6689. Any other tap flips the tapped view's selected state. The chosen position is
 * then copied into both the activity and its adapter.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.BongAnimationInfo;

final class AnimationItemClickListener implements AdapterView.OnItemClickListener {
    final BongAnimationLibraryActivity activity;

    AnimationItemClickListener(BongAnimationLibraryActivity bongAnimationLibraryActivity) {
        this.activity = bongAnimationLibraryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long l)
    {
        // For a negative status, only the position is sent, and no model. It is one-based, so row
        // 0 goes as 1.
        if (((BongAnimationInfo) this.activity.adapter.getItem(paramInt)).status < 0)
        {
            this.activity.selectedPosition = -1;
            this.activity.adapter.selectedIndex = this.activity.selectedPosition;
            this.activity.startActivityForResult(new Intent(this.activity, DrawBongAnimationActivity.class).putExtra("key_for_position", paramInt + 1), 6689);
            return;
        }

        if (this.activity.editing)
        {
            this.activity.selectedPosition = -1;
            this.activity.adapter.selectedIndex = this.activity.selectedPosition;
            // In editing mode, the row's model is sent along with the same one-based position.
            this.activity.startActivityForResult(new Intent(this.activity, DrawBongAnimationActivity.class).putExtra("key_for_model", (BongAnimationInfo)this.activity.adapter.getItem(paramInt)).putExtra("key_for_position", paramInt + 1), 6689);
            return;
        }

        // The old state is read before it is flipped. A row that was not selected becomes the
        // selection. Tapping the selected row again sets the position to -1. Only the first case
        // calls notifyDataSetChanged.
        boolean bool = paramView.isSelected();
        paramView.setSelected(!bool);
        if (!bool)
        {
            this.activity.selectedPosition = paramInt;
            this.activity.adapter.notifyDataSetChanged();

        }
        else
        {
            this.activity.selectedPosition = -1;
        }
        // Copies the chosen position, or -1, into the adapter so that the activity and the adapter
        // hold the same index.
        this.activity.adapter.selectedIndex = this.activity.selectedPosition;
    }
}
