/*
 * Handles taps in SelectBongAnimationActivity's animation list. Items with a negative status, and
 * any item tapped while editing, clear the selection and open DrawBongAnimationActivity for
 * request 6689. Otherwise the tap toggles the row's selection. animationIndex is 1-based (list
 * position plus one, -1 for none), while adapter.selectedIndex is 0-based.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.BongAnimationInfo;

final class SelectAnimationItemClickListener implements AdapterView.OnItemClickListener  {
    final SelectBongAnimationActivity activity;

    SelectAnimationItemClickListener(SelectBongAnimationActivity selectBongAnimationActivity) {
        this.activity = selectBongAnimationActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        if (((BongAnimationInfo) this.activity.adapter.getItem(paramInt)).status < 0) {
            this.activity.animationIndex = -1;
            this.activity.adapter.selectedIndex = -1;
            Intent newIntent = new Intent(this.activity, DrawBongAnimationActivity.class)
                    .putExtra("key_for_position", paramInt + 1);
            this.activity.startActivityForResult(newIntent, 6689);
            return;
        }
        if (this.activity.editing) {
            this.activity.animationIndex = -1;
            this.activity.adapter.selectedIndex = -1;
            // When editing, the tapped model goes along too, so the drawing screen opens on the
            // existing animation.
            Intent newIntent = new Intent(this.activity, DrawBongAnimationActivity.class)
                    .putExtra("key_for_model", this.activity.adapter.getItem(paramInt))
                    .putExtra("key_for_position", paramInt + 1);
            this.activity.startActivityForResult(newIntent, 6689);
            return;
        }
        // The view's current selected state decides the toggle, and the adapter is redrawn only
        // when a row becomes the choice.
        boolean bool = paramView.isSelected();
        paramView.setSelected(!bool);
        if (!bool) {
            this.activity.animationIndex = (paramInt + 1);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.animationIndex = -1;
        }
        // For example, choosing row 2 sets animationIndex to 3 and selectedIndex to 2.
        this.activity.adapter.selectedIndex = (this.activity.animationIndex - 1);
    }
}
