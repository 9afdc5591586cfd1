/*
 * Advances the tapped item's value in vibrateAdapter and redraws the list.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class SettingBongVibrateForXXToggleItemListener implements AdapterView.OnItemClickListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXToggleItemListener(SettingBongVibrateForXXActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // cycles the item through three states
        int state = (owner.vibrateAdapter.getValue(position).intValue() + 1) % 3;
        // Values wrap 0, 1, 2, 0: a value of 2 gives (2+1)%3 = 0, and the new value replaces the
        // old one in values at the tapped position.
        owner.vibrateAdapter.values.put(position, state);
        owner.vibrateAdapter.notifyDataSetChanged();
	}
}
