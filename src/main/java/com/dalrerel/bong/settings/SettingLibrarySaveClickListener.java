/*
 * Saves the library switch: shows a cancelable saving dialog, writes the owner's libraryEnabled
 * into SdkHolder.sdk.userPreference.lab, and hands off to SettingLibrarySaveTask.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.view.View;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class SettingLibrarySaveClickListener implements View.OnClickListener {
	final SettingLibraryActivity owner;

    SettingLibrarySaveClickListener(SettingLibraryActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
        owner.progressDialog = ProgressDialog.show(owner, null, owner.getString(R.string.save_ing));
        owner.progressDialog.setCancelable(true);
        // The flag is stored as an int: enabled gives 1 and disabled gives 0.
        SdkHolder.sdk.userPreference.lab = !owner.libraryEnabled ? 0 : 1;
        try {
            new SettingLibrarySaveTask(this).c(new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
}
