/*
 * Forwards any click to the owning SettingHomeActivity's clickAvatar, without checking which view
 * was clicked.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class SettingHomeAvatarClickListener implements View.OnClickListener {
	final SettingHomeActivity owner;

    SettingHomeAvatarClickListener(SettingHomeActivity activity) {
		this.owner = activity;
	}

	@Override
    public final void onClick(View v) {
        owner.clickAvatar();
	}
}
