/*
 * c asks the SDK to delete the Hi entry. a reads the result as a Boolean, removes the entry from
 * the local database on success, refreshes the list, and closes the progress dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongHiInfo;

final class HiDeleteTask extends com.litesuits.android.a.p {
	final HiForBongXXActivity activity;
	final BongHiInfo info;

	HiDeleteTask(HiForBongXXActivity activity, BongHiInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final void a(Object o, Exception e) throws Exception {
		Boolean result = (Boolean) o;
		// A null or false result takes the failure path: only a toast is shown and the database is
		// left unchanged.
		if (result != null && result) {
			SdkHolder.sdk.database.delete(info);
			SdkHolder.dataStore.showToast("删除成功...");
			// The object stays in the adapter with fuid and status reset to 0, and the refresh
			// that follows shows that reset state.
			info.fuid = 0L;
			info.status = 0;
			activity.adapter.notifyDataSetChanged();
		} else {
			SdkHolder.dataStore.showToast("删除失败，请重试一下...");
		}
		// The dialog closes on both the success and the failure path.
		activity.dismissProgressDialog();
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.deleteHiInfo(info);
	}
}
