/*
 * c sends info to the SDK's updateNotifySetting. a turns the result into an id, using 0 for null,
 * and passes it with info to onNotifySettingSaved.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

final class SaveNotifySettingTask extends com.litesuits.android.a.p {
	final EventSelectActivity activity;
	final BongNotifySettingInfo info;

	SaveNotifySettingTask(EventSelectActivity activity, BongNotifySettingInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final void a(Object o, Exception paramException) throws Exception {
		// A non-null result must be a Long, or the cast throws.
		long id = o != null ? (Long) o : 0L;
		// After a successful update the previous notifySetting is deleted. onNotifySettingSaved runs
		// whatever the id.
		if (id > 0L) {
			SdkHolder.sdk.deleteNotifySetting(activity.notifySetting);
		}

		EventSelectActivity.onNotifySettingSaved(activity, id, info);
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.updateNotifySetting(info);
	}
}
