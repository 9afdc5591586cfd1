/*
 * c adds info as a notify setting. On a positive id, a stores the id on info, saves it, and
 * finishes with RESULT_OK carrying the selected event and the setting. In every case it closes the
 * progress dialog.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

final class SaveEventSettingTask extends com.litesuits.android.a.p {
	final EventSelectActivity activity;
	final BongNotifySettingInfo info;

	SaveEventSettingTask(EventSelectActivity activity, BongNotifySettingInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final void a(Object o, Exception paramException) throws Exception {
		Long id = (Long) o;
		// A null, zero or negative id counts as failure: only the failure toast is shown and the
		// activity stays open.
		if (id != null && id > 0) {
			SdkHolder.dataStore.showToast("设置成功...");
			// The id is set on info before saveNotifySetting, so the saved copy and the returned
			// extra both carry it.
			info.id = id;
			SdkHolder.sdk.saveNotifySetting(info);

			// The caller gets back selectedEvent under "key_for_model" and the setting under
			// "key_for_connect_setting".
			Bundle bundle = new Bundle();
			bundle.putSerializable("key_for_model",
					activity.selectedEvent);
			bundle.putSerializable("key_for_connect_setting",
					info);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			SdkHolder.dataStore.showToast("设置失败...");
		}
		activity.dismissProgressDialog();
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.addNotifySetting(info);
	}
}
