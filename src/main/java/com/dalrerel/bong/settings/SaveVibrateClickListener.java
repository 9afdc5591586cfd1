/*
 * Saves the vibration setting being edited in SettingBongVibrateActivity: it shows a cancelable
 * progress dialog, builds content1, then starts VibrateCreateTask or VibrateUpdateTask.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;

final class SaveVibrateClickListener implements View.OnClickListener {
    final SettingBongVibrateActivity activity;

    SaveVibrateClickListener(SettingBongVibrateActivity settingBongVibrateActivity) {
        this.activity = settingBongVibrateActivity;
    }

    public final void onClick(View paramView) {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getString(R.string.save_ing));
        this.activity.progressDialog.setCancelable(true);
        // content1 has the form position;times_csv; for example, position 3, vibrateTimes 2 and a
        // CSV of 1,0,2 give 3;2_1,0,2.
        this.activity.currentSetting.content1 = (this.activity.position + ";" + this.activity.vibrateTimes + "_" + this.activity.vibrateAdapter.toCsv());
        this.activity.currentSetting.setPkNotifyId();
        // A new record is created when there is no original setting or the current id is zero or
        // below; otherwise the stored record is updated.
        if ((this.activity.originalSetting == null) || (this.activity.currentSetting.id <= 0L)) {
            new VibrateCreateTask(this).c(new Object[0]);
            return;
        }
        new VibrateUpdateTask(this).c(new Object[0]);
    }
}
