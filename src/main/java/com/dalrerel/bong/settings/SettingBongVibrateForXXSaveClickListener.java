/*
 * Starts a save of the vibration setting: shows a cancelable progress dialog, packs the animation
 * index, repeat count and per-item values into connectSetting.content1, and hands off to
 * SettingBongVibrateForXXSaveTask.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;

final class SettingBongVibrateForXXSaveClickListener implements View.OnClickListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXSaveClickListener(SettingBongVibrateForXXActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
        owner.progressDialog = ProgressDialog.show(owner, null, owner.getString(R.string.save_ing));
        owner.progressDialog.setCancelable(true);
        // The layout is index;times_csv: for example, index 2, a count of 3 and a toCsv result s
        // give "2;3_s".
        owner.connectSetting.content1 =  owner.animationIndex + ";" + owner.vibrateTimes+ "_" + owner.vibrateAdapter.toCsv();
        owner.connectSetting.setPkNotifyId();
        try {
            new SettingBongVibrateForXXSaveTask(this).c(new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
}
