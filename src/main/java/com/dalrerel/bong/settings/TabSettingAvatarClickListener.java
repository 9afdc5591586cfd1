/*
 * Forwards any click to the owning TabSettingActivity's clickAvatar, without checking which view
 * was clicked.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class TabSettingAvatarClickListener implements View.OnClickListener {
	final TabSettingActivity owner;

    TabSettingAvatarClickListener(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onClick(View v) {
        owner.clickAvatar();
	}
}
