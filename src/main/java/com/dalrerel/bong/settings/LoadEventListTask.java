/*
 * c loads the events for activity.appId from the SDK. a saves them, replaces the activity's list
 * and the adapter contents with them, and closes the progress dialog.
 */
package com.dalrerel.bong.settings;

import java.util.List;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongEventInfo;

final class LoadEventListTask extends com.litesuits.android.a.p {
	final EventSelectActivity activity;

	LoadEventListTask(EventSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void a(Object result, Exception paramException)
			throws Exception {
		@SuppressWarnings("unchecked")
		List<BongEventInfo> events = (List<BongEventInfo>) result;
		// The data is updated only when b_2.a returns false for the list. Otherwise the current
		// list and adapter stay unchanged.
		if (!com.litesuits.common.a.b_2.a(events)) {
			SdkHolder.sdk.database.save(events);
			// Clearing before addAll makes activity.events hold exactly the fetched items, with no
			// leftovers.
			activity.events.clear();
			activity.events.addAll(events);
			activity.eventAdapter.clear();
			activity.eventAdapter.addItems(activity.events);
			activity.eventAdapter.notifyDataSetChanged();
		}
		// The dialog closes on both branches.
		activity.dismissProgressDialog();
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.loadEvents(activity.appId);
	}
}
