/*
 * c sends the owner's info to the SDK's updateHiInfo. a saves the info locally on a true result,
 * or rolls back status and switch otherwise, and then closes the dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

final class HiSaveTask extends com.litesuits.android.a.p {
	final HiSaveStarter owner;

	HiSaveTask(HiSaveStarter owner) {
		this.owner = owner;
	}

	@Override
	protected final void a(Object o, Exception exception) throws Exception {
		Boolean result = (Boolean) o;
		if (result != null && result) {
			SdkHolder.sdk.database.save(owner.info);
			owner.activity.adapter.notifyDataSetChanged();
		} else {
			// The rollback sets both values opposite to isOn. If isOn was true, status becomes 0
			// and the switch is unchecked.
			owner.info.status = (owner.isOn ? 0 : 1);
			owner.switchButton.setChecked(!owner.isOn);
			SdkHolder.dataStore.showToast("保存失败，请重试一下...");
		}
		// The dialog closes on both paths.
		owner.activity.dismissProgressDialog();
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.updateHiInfo(owner.info, "");
	}
}
