/*
 * Handles a tap in the animation list: stores the adapter's value for the tapped position as the
 * owner's animationIndex, marks that position as selected and asks the list to redraw.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class SettingBongVibrateForXXItemClickListener implements AdapterView.OnItemClickListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXItemClickListener(SettingBongVibrateForXXActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.animationIndex = (owner.animationAdapter.getValue(position));
        owner.animationAdapter.selectedPosition = position;
        owner.animationAdapter.notifyDataSetChanged();
	}
}
