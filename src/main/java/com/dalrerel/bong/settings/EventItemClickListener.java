/*
 * Handles a tap on an event list row. It flips the row's selected state, stores the adapter item
 * at that position as selectedEvent, and then applies it.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.sdk.model.BongEventInfo;

final class EventItemClickListener implements AdapterView.OnItemClickListener {
	final EventSelectActivity activity;

	EventItemClickListener(EventSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The flag is inverted instead of set, so a second tap on the same row clears it again.
		view.setSelected(!view.isSelected());
		// selectedEvent is set before applySelectedEvent runs, so that call sees the clicked item.
		activity.selectedEvent = (BongEventInfo) activity.eventAdapter
				.getItem(position);
		EventSelectActivity.applySelectedEvent(activity);
	}
}
