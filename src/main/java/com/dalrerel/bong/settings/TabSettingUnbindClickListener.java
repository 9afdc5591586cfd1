/*
 * Answers any button of the unbind dialog by starting TabSettingUnbindTask, since which is not
 * checked. An exception thrown while starting the task is rethrown wrapped in a RuntimeException.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class TabSettingUnbindClickListener implements DialogInterface.OnClickListener {
	final TabSettingActivity owner;

    TabSettingUnbindClickListener(TabSettingActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        try {
            new TabSettingUnbindTask(this).c(new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
}
