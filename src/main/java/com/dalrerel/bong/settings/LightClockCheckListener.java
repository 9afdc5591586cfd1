/*
 * Reacts to the light clock switch. If the user has a bound BongII, it shows a progress dialog and
 * starts a scan and sync with LightClockSyncTask. Otherwise it only shows a toast explaining why
 * nothing happens.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.sdk.BongSdk;

final class LightClockCheckListener implements BongSwitchButton.OnSwitchChangeListener {
	final LightClockActivity activity;

	LightClockCheckListener(LightClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSwitchChanged(View switchButton, boolean isChecked) {
		com.litesuits.android.b.a_2.c(LightClockActivity.TAG, "current check: " + isChecked);
		// pendingToggle is true while LightClockSetCallback.onError reverts the switch, so that
		// programmatic change does not start another sync.
		if (!activity.pendingToggle) {
			LightClockSetCallback callback = new LightClockSetCallback(activity, isChecked);
			// Only a bound user with a BongII gets past this check. The inner branches pick the
			// toast: not bound, BongI, or any other state.
			if (!LightClockActivity.sdk.user.isBindBong() || !LightClockActivity.sdk.user.isBongII()) {
				if (!LightClockActivity.sdk.user.isBindBong()) {
					LightClockActivity.dataStore.showToast("请先绑定bong -_-#");
				} else if (LightClockActivity.sdk.user.isBongI()) {
					LightClockActivity.dataStore.showToast("bongI 不支持此操作 -_-#");
				} else {
					LightClockActivity.dataStore.showToast("非法状态 shenme gui -_-#");
				}
			} else {
				// The last argument, false, makes the dialog non-cancelable, but
				// setCancelable(true) overrides it. Touches outside the dialog are still ignored.
				ProgressDialog dialog = ProgressDialog.show(activity, null,
						activity.getString(R.string.touch_yeskey), true, false);
				dialog.setCancelable(true);
				// The back key listener receives isChecked so the dialog's back handling can use
				// the requested state.
				dialog.setOnKeyListener(new KeyBackRevertListener(activity, isChecked));
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				LightClockActivity.sdk.appHelper.scanAndSync(
						BongSdk.createBleDevice(),
						new LightClockSyncTask(activity, isChecked, dialog, callback));
			}
		}
	}
}
