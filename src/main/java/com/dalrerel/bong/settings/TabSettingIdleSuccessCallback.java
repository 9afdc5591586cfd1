/*
 * Completion listener with an empty onComplete, holding a TabSettingActivity reference that is not
 * read here.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class TabSettingIdleSuccessCallback implements BaseCommand.CompleteListener {
    final TabSettingActivity owner;

    TabSettingIdleSuccessCallback(TabSettingActivity activity) {
        this.owner =  activity;
    }

    @Override
    public final void onComplete() {
    }
}
